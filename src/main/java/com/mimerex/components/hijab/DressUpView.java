/*
 * Builds a dress-up screen and checks the outfit against the chosen setting. On construction it
 * inflates a layout, starts looping music, and gives each menu and navigation button a
 * pressed-state image pair. It then places default clothing layers on an absolute layout, with
 * sizes and positions scaled from a 480x800 design grid. Tapping a category menu fills a grid with
 * that category's garment bitmaps, and tapping a grid item swaps the matching layer and stores its
 * 1-based item number as that view's tag. The next and previous buttons move a background index
 * through 0..5, and the check button tests the stored tags against a rule picked by that index.
 */
package com.mimerex.components.hijab;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.image.ImageUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.subtitle.AudioPlayer;

/**
 * Serves as both the click listener for menus and buttons and the item-click listener for the
 * garment grid, so all user input arrives through onClick and onItemClick.
 */
public class DressUpView extends RelativeLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private RelativeLayout checkPlaceLayout;
	private ImageView bodyUpImage;
	private LinearLayout mainLayout;
	private LinearLayout dressGridLayout;
	private LinearLayout menuLayout;
	private GridView gridView;
	/**
	 * Bitmaps of the category now in the grid; onItemClick reads it by grid position, so it must
	 * stay the same array that was handed to the current adapter.
	 */
	private Bitmap dressImages[];
	private ImageView headMenu;
	private ImageView bodyUpMenu;
	private ImageView bodyBottomMenu;
	private ImageView shoeMenu;
	private ImageView socksMenu;
	private ImageView chadorMenu;
	private ImageView okButton;
	/**
	 * 0 is the dressing screen with the menu shown; 1 to 5 pick the background image back/N.jpg,
	 * the title text and the rule used by the check button.
	 */
	private int backgroundIndex = 0;
	private ImageView playButton;
	/**
	 * 1 while the music plays and 0 while paused; the constructor starts playback, so it begins at
	 * 1.
	 */
	private int playState = 1;
	private AudioPlayer audioPlayer;
	private ImageView previousBackgroundButton;
	private ImageView nextBackgroundButton;
	private TextView titleText;
	private ImageView headImage;
	private ImageView bodyBottomImage;
	private ImageView footImage;
	private ImageView socksImage;
	private ImageView handImage;
	private ImageView chadorImage;
	/**
	 * Category most recently passed to loadDresses; onItemClick uses it to decide which clothing
	 * layer a grid tap replaces.
	 */
	private int category;
	private ImageView checkPlaceButton;
	private FirstPage page;
	/**
	 * Screen size in pixels, read once in the constructor; every layout size and offset is scaled
	 * from the 480x800 design grid by these values.
	 */
	private int screenWidth;
	private int screenHeight;

	public DressUpView(final FirstPage _page) {

		super(_page);
		page = _page;
		final LayoutInflater inflater = page.getLayoutInflater();

		final View layoutComponent = inflater
				.inflate(LayoutIds.dress_up, null);

		// The display size must be known before any layout params below are computed, since all of
		// them scale from it.
		Display display = page.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
		//add komponent view to the screen
		addView(layoutComponent);

		audioPlayer = AudioPlayer.getInstance(page);

		// /////////////////////////////////////////////////////////////////////////
		// music & play
		// /////////////////////////////////////////////////////////////////////////
		// prepare music player here
		AudioPlayer.resetInstance();
		// Music starts as soon as the view is built and loops, which matches the initial playState
		// of 1.
		audioPlayer.load("hijab.mp3");
		audioPlayer.play();
		audioPlayer.setLooping(true);
		audioPlayer.active = true;

		headMenu = (ImageView) findViewById(ResourceIds.head_menu);

		bodyUpMenu = (ImageView) findViewById(ResourceIds.body_up_menu);
		bodyBottomMenu = (ImageView) findViewById(ResourceIds.body_bottom_menu);
		shoeMenu = (ImageView) findViewById(ResourceIds.shoe_menu);
		socksMenu = (ImageView) findViewById(ResourceIds.socks_menu);
		chadorMenu = (ImageView) findViewById(ResourceIds.chador_menu);
		playButton = (ImageView) findViewById(ResourceIds.play);
		checkPlaceButton = (ImageView) findViewById(ResourceIds.check_place);
		titleText = (TextView) findViewById(ResourceIds.title);
		titleText.setTypeface(ScreenUtils.getTypeface(page, "BYekan.ttf"));

		StateListDrawable playDrawable = new StateListDrawable();
		Bitmap playImage = null;

		playImage = ImageUtils.loadBitmap("icon/play.png",
				page, page.getAssets());
		Drawable playImageDrawable = new BitmapDrawable(playImage);
		Bitmap pauseImage = ImageUtils.loadBitmap("icon/pause.png",
				page, page.getAssets());
		Drawable pauseImageDrawable = new BitmapDrawable(pauseImage);

		// Pressed or selected shows the play icon and any other state shows pause. Because a
		// StateListDrawable uses the first matching entry, the empty default state must be added
		// last. onClick sets the button selected while paused, so the play icon stays visible
		// during the pause.
		playDrawable.addState(new int[] { android.R.attr.state_pressed }, playImageDrawable);
		playDrawable.addState(new int[] { android.R.attr.state_selected }, playImageDrawable);
		playDrawable.addState(new int[] {}, pauseImageDrawable);

		StateListDrawable headMenuDrawable = new StateListDrawable();
		Bitmap headSelected = null;

		headSelected = ImageUtils.loadBitmap(
				"icon/head_selected.png", page, page.getAssets());
		Drawable headMenuDrawableSelected = new BitmapDrawable(headSelected);
		Bitmap headNormal = ImageUtils.loadBitmap("icon/head_normal.png",
				page, page.getAssets());
		Drawable headMenuDrawableNormal = new BitmapDrawable(headNormal);

		// Only the pressed state shows the selected icon, and the remaining menu and navigation
		// drawables below follow the same two-state pattern.
		headMenuDrawable.addState(new int[] { android.R.attr.state_pressed },
				headMenuDrawableSelected);
		headMenuDrawable.addState(new int[] {}, headMenuDrawableNormal);

		StateListDrawable bodyUpMenuDrawable = new StateListDrawable();
		Bitmap bodyUpSelected = null;

		bodyUpSelected = ImageUtils.loadBitmap(
				"icon/bodyUP_selected.png", page, page.getAssets());
		Drawable bodyUpMenuDrawableSelected = new BitmapDrawable(bodyUpSelected);
		Bitmap bodyUpNormal = ImageUtils.loadBitmap("icon/bodyUP_normal.png",
				page, page.getAssets());
		Drawable bodyUpMenuDrawableNormal = new BitmapDrawable(bodyUpNormal);

		bodyUpMenuDrawable.addState(new int[] { android.R.attr.state_pressed },
				bodyUpMenuDrawableSelected);
		bodyUpMenuDrawable.addState(new int[] {}, bodyUpMenuDrawableNormal);

		StateListDrawable bodyBottomMenuDrawable = new StateListDrawable();
		Bitmap bodyBottomSelected = null;

		bodyBottomSelected = ImageUtils.loadBitmap(
				"icon/bodyBottom_selected.png", page, page.getAssets());
		Drawable bodyBottomMenuDrawableSelected = new BitmapDrawable(
				bodyBottomSelected);
		Bitmap bodyBottomNormal = ImageUtils.loadBitmap("icon/bodyBottom_normal.png",
				page, page.getAssets());
		Drawable bodyBottomMenuDrawableNormal = new BitmapDrawable(
				bodyBottomNormal);

		bodyBottomMenuDrawable.addState(
				new int[] { android.R.attr.state_pressed },
				bodyBottomMenuDrawableSelected);
		bodyBottomMenuDrawable.addState(new int[] {},
				bodyBottomMenuDrawableNormal);

		StateListDrawable shoeMenuDrawable = new StateListDrawable();
		Bitmap shoeSelected = null;

		shoeSelected = ImageUtils.loadBitmap("icon/shoe_selected.png",
				page, page.getAssets());
		Drawable shoeMenuDrawableSelected = new BitmapDrawable(shoeSelected);
		Bitmap shoeNormal = ImageUtils.loadBitmap("icon/shoe_normal.png",
				page, page.getAssets());
		Drawable shoeMenuDrawableNormal = new BitmapDrawable(shoeNormal);

		shoeMenuDrawable.addState(new int[] { android.R.attr.state_pressed },
				shoeMenuDrawableSelected);
		shoeMenuDrawable.addState(new int[] {}, shoeMenuDrawableNormal);

		StateListDrawable socksMenuDrawable = new StateListDrawable();
		Bitmap socksSelected = null;

		socksSelected = ImageUtils.loadBitmap(
				"icon/socks_selected.png", page, page.getAssets());
		Drawable socksMenuDrawableSelected = new BitmapDrawable(socksSelected);
		Bitmap socksNormal = ImageUtils.loadBitmap("icon/socks_normal.png",
				page, page.getAssets());
		Drawable socksMenuDrawableNormal = new BitmapDrawable(socksNormal);

		socksMenuDrawable.addState(new int[] { android.R.attr.state_pressed },
				socksMenuDrawableSelected);
		socksMenuDrawable.addState(new int[] {}, socksMenuDrawableNormal);

		StateListDrawable chadorMenuDrawable = new StateListDrawable();
		Bitmap chadorSelected = null;

		chadorSelected = ImageUtils.loadBitmap("icon/chador_selected.png",
				page, page.getAssets());
		Drawable chadorMenuDrawableSelected = new BitmapDrawable(chadorSelected);
		Bitmap chadorNormal = ImageUtils.loadBitmap("icon/chador_normal.png",
				page, page.getAssets());
		Drawable chadorMenuDrawableNormal = new BitmapDrawable(chadorNormal);

		chadorMenuDrawable.addState(new int[] { android.R.attr.state_pressed },
				chadorMenuDrawableSelected);
		chadorMenuDrawable.addState(new int[] {}, chadorMenuDrawableNormal);

		StateListDrawable nextDrawable = new StateListDrawable();
		Bitmap nextSelected = null;

		nextSelected = ImageUtils.loadBitmap("icon/next_selected.png",
				page, page.getAssets());
		Drawable nextDrawableSelected = new BitmapDrawable(nextSelected);
		Bitmap nextNormal = ImageUtils.loadBitmap("icon/next_normal.png",
				page, page.getAssets());
		Drawable nextDrawableNormal = new BitmapDrawable(nextNormal);

		nextDrawable.addState(new int[] { android.R.attr.state_pressed },
				nextDrawableSelected);
		nextDrawable.addState(new int[] {}, nextDrawableNormal);

		StateListDrawable prevDrawable = new StateListDrawable();
		Bitmap prevSelected = null;

		prevSelected = ImageUtils.loadBitmap("icon/prev_selected.png",
				page, page.getAssets());
		Drawable prevDrawableSelected = new BitmapDrawable(prevSelected);
		Bitmap prevNormal = ImageUtils.loadBitmap("icon/prev_normal.png",
				page, page.getAssets());
		Drawable prevDrawableNormal = new BitmapDrawable(prevNormal);

		prevDrawable.addState(new int[] { android.R.attr.state_pressed },
				prevDrawableSelected);
		prevDrawable.addState(new int[] {}, prevDrawableNormal);

		StateListDrawable checkPlaceDrawable = new StateListDrawable();
		Bitmap checkplaceSelected = null;

		checkplaceSelected = ImageUtils.loadBitmap(
				"icon/ready_selected.png", page, page.getAssets());
		Drawable checkplaceDrawableSelected = new BitmapDrawable(
				checkplaceSelected);
		Bitmap checkplaceNormal = ImageUtils.loadBitmap("icon/ready_normal.png",
				page, page.getAssets());
		Drawable checkplaceDrawableNormal = new BitmapDrawable(checkplaceNormal);

		checkPlaceDrawable.addState(
				new int[] { android.R.attr.state_pressed },
				checkplaceDrawableSelected);
		checkPlaceDrawable.addState(new int[] {}, checkplaceDrawableNormal);

		playButton.setImageDrawable(playDrawable);
		headMenu.setImageDrawable(headMenuDrawable);
		bodyUpMenu.setImageDrawable(bodyUpMenuDrawable);
		bodyBottomMenu.setImageDrawable(bodyBottomMenuDrawable);
		shoeMenu.setImageDrawable(shoeMenuDrawable);
		socksMenu.setImageDrawable(socksMenuDrawable);
		chadorMenu.setImageDrawable(chadorMenuDrawable);
		checkPlaceButton.setImageDrawable(checkPlaceDrawable);

		nextBackgroundButton = (ImageView) findViewById(ResourceIds.next_background);
		previousBackgroundButton = (ImageView) findViewById(ResourceIds.previous_background);
		headImage = (ImageView) findViewById(ResourceIds.head);
		bodyUpImage = (ImageView) findViewById(ResourceIds.body_up);
		bodyBottomImage = (ImageView) findViewById(ResourceIds.body_bottom);
		footImage = (ImageView) findViewById(ResourceIds.foot);
		handImage = (ImageView) findViewById(ResourceIds.hand);
		socksImage = (ImageView) findViewById(ResourceIds.socks);
		chadorImage = (ImageView) findViewById(ResourceIds.chador);

		nextBackgroundButton.setImageDrawable(nextDrawable);
		previousBackgroundButton.setImageDrawable(prevDrawable);

		okButton = (ImageView) findViewById(ResourceIds.ok);
		mainLayout = (LinearLayout) findViewById(ResourceIds.main_layout);
		dressGridLayout = (LinearLayout) findViewById(ResourceIds.dress_grid);
		menuLayout = (LinearLayout) findViewById(ResourceIds.menu_layout);
		checkPlaceLayout = (RelativeLayout) findViewById(ResourceIds.check_place_layout);
		// The starting background is back/0.jpg, which matches backgroundIndex 0.
		Bitmap mBitmap = ImageUtils.loadBitmap("back/0.jpg", page,
				page.getAssets());
		BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmap);
		mainLayout.setBackgroundDrawable(bitmapDrawable);

		// Default garments; each file number equals the tag set on its view below, for example
		// ro10 gets tag 10. The chador bitmap is used only to size lp7 and is never set on
		// chadorImage here.
		Bitmap head = ImageUtils.loadBitmap("dresses/ro10.png", page, page.getAssets());
		Bitmap bodyUp = ImageUtils.loadBitmap("dresses/ma14.png", page, page.getAssets());
		Bitmap down = ImageUtils.loadBitmap("dresses/sh21.png", page,
				page.getAssets());
		Bitmap foot = ImageUtils.loadBitmap("dresses/ka19.png", page,
				page.getAssets());
		Bitmap socks = ImageUtils.loadBitmap("dresses/jo15.png", page,
				page.getAssets());
		Bitmap hand = ImageUtils.loadBitmap("dresses/da1.png", page,
				page.getAssets());
		Bitmap chador = ImageUtils.loadBitmap("dresses/cha1.png", page,
				page.getAssets());

		headImage.setImageBitmap(head);
		bodyUpImage.setImageBitmap(bodyUp);
		bodyBottomImage.setImageBitmap(down);
		footImage.setImageBitmap(foot);
		socksImage.setImageBitmap(socks);
		handImage.setImageBitmap(hand);

		// Tags hold the 1-based item number within each category, the same number loadDresses
		// builds into its file names. A chador tag of 0 means no chador is worn, and the check
		// rules read these values.
		headImage.setTag(10);
		bodyUpImage.setTag(14);
		bodyBottomImage.setTag(21);
		footImage.setTag(19);
		socksImage.setTag(15);
		handImage.setTag(1);
		chadorImage.setTag(0);

		// Sizes and offsets scale the bitmap's pixel size by screen/480 and screen/800,
		// multiplying before dividing to keep integer precision. For example, on a 720x1280 screen
		// a 200x300 bitmap becomes 300x480 at x=147, and y=1280*8/800 gives 12.
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
				* head.getWidth() / 480, screenHeight * head.getHeight() / 800,
				screenWidth * 98 / 480, screenHeight * 8 / 800);
		headImage.setLayoutParams(lp);

		AbsoluteLayout.LayoutParams lp2 = new AbsoluteLayout.LayoutParams(screenWidth
				* bodyUp.getWidth() / 480, screenHeight * bodyUp.getHeight() / 800,
				screenWidth * 102 / 480, screenHeight * 150 / 800);
		bodyUpImage.setLayoutParams(lp2);

		// The bottom layer's width is first shrunk to 90% and truncated to int, then scaled; for a
		// 100-pixel-wide bitmap that gives 90 before screen scaling.
		AbsoluteLayout.LayoutParams lp3 = new AbsoluteLayout.LayoutParams(screenWidth
				* (int) (down.getWidth() * 0.9) / 480, screenHeight
				* down.getHeight() / 800, screenWidth * 115 / 480, screenHeight *
				305 / 800);
		bodyBottomImage.setLayoutParams(lp3);

		// The y offset is 610 minus the bitmap height, so the foot image's bottom edge always sits
		// at design y 610; an 80-pixel-tall bitmap starts at design y 530.
		AbsoluteLayout.LayoutParams lp4 = new AbsoluteLayout.LayoutParams(screenWidth
				* foot.getWidth() / 480, screenHeight * foot.getHeight() / 800,
				screenWidth * 105 / 480, screenHeight *
						(610 - foot.getHeight()) / 800);
		footImage.setLayoutParams(lp4);

		AbsoluteLayout.LayoutParams lp5 = new AbsoluteLayout.LayoutParams(screenWidth
				* socks.getWidth() / 480, screenHeight * socks.getHeight() / 800,
				screenWidth * 105 / 480, screenHeight * 500 / 800);
		socksImage.setLayoutParams(lp5);

		AbsoluteLayout.LayoutParams lp6 = new AbsoluteLayout.LayoutParams(screenWidth
				* hand.getWidth() / 480, screenHeight * hand.getHeight() / 800,
				screenWidth * 169 / 480, screenHeight * 96 / 800);
		handImage.setLayoutParams(lp6);

		AbsoluteLayout.LayoutParams lp7 = new AbsoluteLayout.LayoutParams(screenWidth
				* chador.getWidth() / 480, screenHeight * chador.getHeight() /
				800, screenWidth * 120 / 480, screenHeight * 0 /
				800);
		chadorImage.setLayoutParams(lp7);

		// listeners
		headMenu.setOnClickListener(this);
		bodyUpMenu.setOnClickListener(this);
		bodyBottomMenu.setOnClickListener(this);
		shoeMenu.setOnClickListener(this);
		socksMenu.setOnClickListener(this);
		okButton.setOnClickListener(this);
		nextBackgroundButton.setOnClickListener(this);
		previousBackgroundButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		chadorMenu.setOnClickListener(this);
		checkPlaceButton.setOnClickListener(this);
		// The check button's normal icon is loaded again only to read its size, so the button is
		// scaled the same way as the clothing layers.
		Bitmap checkplaceBit = ImageUtils.loadBitmap("icon/ready_normal.png",
				page, page.getAssets());
		RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
				screenWidth * checkplaceBit.getWidth() / 480, screenHeight
						* checkplaceBit.getHeight() / 800);
		checkPlaceButton.setLayoutParams(cp);
	}

	/**
	 * Returns a fixed title string for background indices 1 to 5 and null for any other value,
	 * including 0.
	 */
	private static CharSequence getCategoryTitle(int category) {
		String s = null;
		switch (category) {
		case 1:
			s = "خانه";
			break;
		case 2:
			s = "بیرون از خانه";
			break;
		case 3:
			s = "جشن زنانه";
			break;
		case 4:
			s = "مهمانی زنانه";
			break;
		case 5:
			s = "مدرسه";
			break;
		}// switch

		return s;
	}

	/**
	 * Passes when the upper-body tag is 6 to 20 inclusive, the lower-body tag is at least 11, the
	 * foot tag is 6 to 19, and no chador is worn. The default tags 14, 21, 19 and 0 pass.
	 */
	private boolean isLayoutValid() {

		return (Integer) bodyUpImage.getTag() >= 6 && (Integer) bodyUpImage.getTag() <= 20 &&
				(Integer) bodyBottomImage.getTag() >= 11
				&&
				(Integer) footImage.getTag() < 20
				&& (Integer) footImage.getTag() > 5
				&& (Integer) chadorImage.getTag() == 0;

	}

	/**
	 * Shows the grid panel and reloads every bitmap of the category from assets on each call,
	 * building file names as prefix plus j+1 so grid position p matches tag p+1. Categories 1 to 5
	 * load 25 images and category 6 loads 2. Any other value leaves all 25 entries null.
	 */
	private void loadDresses(int category) {
		dressGridLayout.setVisibility(View.VISIBLE);
		gridView = (GridView) findViewById(ResourceIds.grid);
		dressImages = new Bitmap[25];
		this.category = category;

		if (category == 1) {
			for (int j = 0; j < 25; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/ro" + (j + 1)
						+ ".png", page, page.getAssets());
			}

		} else if (category == 2) {
			for (int j = 0; j < 25; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/ma" + (j + 1)
						+ ".png", page, page.getAssets());
			}

		} else if (category == 3) {
			for (int j = 0; j < 25; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/sh" + (j + 1)
						+ ".png", page, page.getAssets());
			}

		} else if (category == 4) {
			for (int j = 0; j < 25; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/ka" + (j + 1)
						+ ".png", page, page.getAssets());
			}

		} else if (category == 5) {
			for (int j = 0; j < 25; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/jo" + (j + 1)
						+ ".png", page, page.getAssets());
			}
		}

		else if (category == 6) {
			dressImages = new Bitmap[2];
			for (int j = 0; j < 2; j++) {
				dressImages[j] = ImageUtils.loadBitmap("dresses/cha" + (j + 1)
						+ ".png", page, page.getAssets());
			}

		}

		// A new adapter is made on every call, so the grid always shows the array onItemClick will
		// index.
		DressAdapter adapter = new DressAdapter(page, dressImages,
				screenWidth, screenHeight);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

	}

	/**
	 * Each branch compares the clicked view's id with one resource id. The branches are separate
	 * if statements rather than an else chain, so the later ones are still tested after an earlier
	 * match.
	 */
	@Override
	public void onClick(View v) {

		if (ResourceIds.head_menu == v.getId()) {
			loadDresses(1);
		}
		if (ResourceIds.body_up_menu == v.getId()) {
			loadDresses(2);
		}
		if (ResourceIds.body_bottom_menu == v.getId()) {
			loadDresses(3);
		}
		if (ResourceIds.shoe_menu == v.getId()) {
			loadDresses(4);
		}
		if (ResourceIds.socks_menu == v.getId()) {
			loadDresses(5);
		}
		if (ResourceIds.chador_menu == v.getId()) {
			loadDresses(6);
		}
		// Toggles between pause and play, flipping playState and the selected state together so
		// the icon follows the playback state.
		if (ResourceIds.play == v.getId()) {
			if (playState == 1) {
				playState = 0;
				audioPlayer.pause();
				playButton.setSelected(true);

			} else if (playState == 0) {
				playState = 1;
				audioPlayer.play();
				playButton.setSelected(false);

			}
		}
		if (ResourceIds.ok == v.getId()) {
			dressGridLayout.setVisibility(View.GONE);
		}
		// result starts false, so any background index without a rule below, such as 0, shows the
		// bad_window dialog.
		if (ResourceIds.check_place == v.getId()) {
			boolean result = false;
			if (backgroundIndex == 1) {
				result = (Integer) chadorImage.getTag() == 0;
			}
			// The second alternative also requires a nonzero chador tag, so the outcome depends
			// only on whether a chador is worn.
			if (backgroundIndex == 2) {

				result = ((Integer) chadorImage.getTag() != 0 ||
						((Integer) chadorImage.getTag() != 0 &&
						 				((Integer) footImage.getTag() <= 11
						 				|| (Integer) footImage.getTag() >= 20)
						 				&& ((Integer) bodyUpImage.getTag() <= 16
						 				|| (Integer) bodyUpImage.getTag() >= 20))
				);
			}
			if (backgroundIndex == 3) {
				result = isLayoutValid();
			}
			if (backgroundIndex == 4) {
				result = isLayoutValid();
			}
			// Passes only when none of these hold: upper-body tag 6 to 19, lower-body tag above
			// 15, foot tag 6 to 19, or no chador. With the defaults (14, 21, 19, 0) it fails.
			if (backgroundIndex == 5) {
				result = !(
						((Integer) bodyUpImage.getTag() > 5
						&& (Integer) bodyUpImage.getTag() < 20)
						||
						((Integer) bodyBottomImage.getTag() > 15)
						||
						((Integer) footImage.getTag() > 5
						&& (Integer) footImage.getTag() < 20)
						||
						(Integer) chadorImage.getTag() ==
						0

				);
			}
			if (result) {
				MessageDialog d = new MessageDialog(page, "", "", null,
						LayoutIds.ok_window);
				d.show();
			} else {
				MessageDialog d = new MessageDialog(page, "", "", null,
						LayoutIds.bad_window);
				d.show();
			}
		}

		// The menu and grid are hidden and the check panel is shown even when the index is already
		// 5. Only the index change and the background swap are skipped at the top end; for
		// example, 4 goes to 5 and loads back/5.jpg.
		if (ResourceIds.next_background == v.getId()) {
			menuLayout.setVisibility(View.INVISIBLE);
			dressGridLayout.setVisibility(View.INVISIBLE);
			checkPlaceLayout.setVisibility(View.VISIBLE);

			if (backgroundIndex == 5)
				return;
			backgroundIndex++;
			titleText.setText(getCategoryTitle(backgroundIndex));
			Bitmap mBitmap = ImageUtils.loadBitmap("back/"
					+ backgroundIndex
					+ ".jpg", page, page.getAssets());
			BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmap);
			mainLayout.setBackgroundDrawable(bitmapDrawable);

		}

		// The back/0.jpg drawable is built up front because both return-to-menu paths below use
		// it.
		if (ResourceIds.previous_background == v.getId()) {
			Bitmap mBitmap = ImageUtils.loadBitmap("back/0.jpg",
					page, page.getAssets());
			BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmap);
			// At index 0 this only restores the menu, hides the check panel and resets the
			// background; the index never goes below 0.
			if (backgroundIndex == 0) {

				menuLayout.setVisibility(View.VISIBLE);
				checkPlaceLayout.setVisibility(View.INVISIBLE);
				mainLayout.setBackgroundDrawable(bitmapDrawable);
				return;
			}
			backgroundIndex--;
			titleText.setText(getCategoryTitle(backgroundIndex));
			// Stepping back to 0 clears the title, since getCategoryTitle returns null there, and
			// returns to the menu screen. Any other index loads its own background.
			if (backgroundIndex == 0) {
				titleText.setText("");
				menuLayout.setVisibility(View.VISIBLE);
				checkPlaceLayout.setVisibility(View.INVISIBLE);
				mainLayout.setBackgroundDrawable(bitmapDrawable);

			} else {

				Bitmap mBitmap2 = ImageUtils.loadBitmap("back/"
						+ backgroundIndex
						+ ".jpg", page, page.getAssets());
				BitmapDrawable bitmapDrawable2 = new BitmapDrawable(mBitmap2);
				mainLayout.setBackgroundDrawable(bitmapDrawable2);

			}

		}

	}

	/**
	 * Uses the bitmap at the tapped position and stores position+1 as the layer's tag, so tapping
	 * the third item of category 2 sets the upper-body tag to 3. The layout params repeat the
	 * constructor's values for each layer, so a swapped garment lands in the same place.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		Bitmap d = dressImages[position];
		int index = position + 1;
		// The hand bitmap is reloaded on every tap because each non-chador branch puts the hand
		// back after a chador may have cleared it.
		Bitmap hand = ImageUtils.loadBitmap("dresses/da1.png", page,
				page.getAssets());
		if (category == 1) {
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* d.getWidth() / 480, screenHeight * d.getHeight() / 800,
					screenWidth * 98 / 480, screenHeight * 8 / 800);
			headImage.setLayoutParams(lp);
			headImage.setImageBitmap(d);
			handImage.setImageBitmap(hand);
			headImage.setTag(index);
			// Choosing any ordinary garment removes the chador, clearing both its image and its
			// tag to 0, which the check rules read as no chador.
			chadorImage.setImageBitmap(null);
			chadorImage.setTag(0);
		} else if (category == 2) {
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* d.getWidth() / 480, screenHeight * d.getHeight() / 800,
					screenWidth * 102 / 480, screenHeight * 150 / 800);
			bodyUpImage.setLayoutParams(lp);
			bodyUpImage.setImageBitmap(d);
			handImage.setImageBitmap(hand);
			bodyUpImage.setTag(index);
			chadorImage.setImageBitmap(null);
			chadorImage.setTag(0);

		} else if (category == 3) {
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* (int) (d.getWidth() * 0.9) / 480, screenHeight
					* d.getHeight() / 800, screenWidth * 115 / 480,
					screenHeight * 305 / 800);
			bodyBottomImage.setLayoutParams(lp);
			bodyBottomImage.setImageBitmap(d);
			bodyBottomImage.setTag(index);
			handImage.setImageBitmap(hand);
			chadorImage.setImageBitmap(null);
			chadorImage.setTag(0);

		} else if (category == 4) {
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* d.getWidth() / 480, screenHeight * d.getHeight() / 800,
					screenWidth * 105 / 480, screenHeight *
							(610 - d.getHeight()) / 800);
			footImage.setLayoutParams(lp);
			footImage.setImageBitmap(d);
			footImage.setTag(index);
			handImage.setImageBitmap(hand);
			chadorImage.setImageBitmap(null);
			chadorImage.setTag(0);
		} else if (category == 5) {
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* d.getWidth() / 480, screenHeight * d.getHeight() / 800,
					screenWidth * 105 / 480, screenHeight * 500 / 800);
			socksImage.setLayoutParams(lp);
			socksImage.setImageBitmap(d);
			socksImage.setTag(index);
			handImage.setImageBitmap(hand);
			chadorImage.setImageBitmap(null);
			chadorImage.setTag(0);

		} else if (category == 6) {
			// A chador is placed at design y 0 and hides the hand layer, and its tag becomes 1 or
			// 2 for the two chador images.
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(screenWidth
					* d.getWidth() / 480, screenHeight * d.getHeight() / 800,
					screenWidth * 120 / 480, screenHeight * 0 / 800);
			chadorImage.setLayoutParams(lp);
			chadorImage.setImageBitmap(d);
			chadorImage.setTag(index);
			handImage.setImageBitmap(null);

		}

	}

}
