/*
 * Builds the form for posting an announcement: a category button, title and description fields, a
 * list of attached images and a send button, all inflated from one layout and wired to listeners
 * in this package. Those listeners hold this object and read and write its package-visible fields
 * directly, so page, link, photoUri, photo, dialog and imagesContainer are state they share. The
 * link and styles come from the "attributs" object of the JSON passed in. The object also acts as
 * the upload's error listener and reports failures to the user.
 */
package com.mimerex.components.announcement;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.network.ErrorListener;
import com.welrivo.network.MultipartUploader;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.ActivityResultCallback;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnnouncementAddView implements ErrorListener
{
	FirstPage page;
	private JSONObject json;
	private ComponentConfig options;
	private int height;
	private int width;
	private JSONObject attributes;

	private LinearLayout root;

	private TextView catLabel;
	private TextView catTitleLabel;
	Button categoryButton;
	EditText titleField;
	EditText descriptionField;
	private Button addImageButton;
	LinearLayout imagesContainer;
	private Button sendButton;
	private AnnouncementContainer listener;
	/**
	 * Base URL for the category dialog and the add request.
	 */
	String link;

	/**
	 * Set by CameraClickListener to the capture file's location; ActivityResultListener reads it
	 * to decode, crop and delete that file.
	 */
	protected Uri photoUri;
	protected PhotoSourceDialog dialog;
	/**
	 * Most recent bitmap picked; each accepted result overwrites it before its row is added.
	 */
	Bitmap photo;

	private Style style;

	private Style playStyle;

	/**
	 * Field initializers run before the constructor body, so these listeners receive this object
	 * before its views exist; they touch views only from later click and result callbacks.
	 */
	private View.OnClickListener sendListener = new SendClickListener(this);

	private View.OnClickListener addImageListener = new AddImageClickListener(this);

	ActivityResultCallback activityResultListener = new ActivityResultListener(this);
	
	private View.OnClickListener categoryListener = new CategoryClickListener(this);

	View.OnClickListener galleryListener = new GalleryClickListener(this);

	View.OnClickListener cameraListener = new CameraClickListener(this);
	
	/**
	 * Screen scale, kept so that PhotoSourceDialog can size its font the same way as this form.
	 */
	float scale;
	
	public AnnouncementAddView(FirstPage page, JSONObject json,
			int width, int height, ComponentConfig options,
			AnnouncementContainer listener)
	{
		this.page = page;
		this.json = json;
		this.options = options;
		this.listener = listener;
		try
		{
			attributes = json.getJSONObject("attributs");

			// link is read before the style keys, so a missing "style" or "playstyle" entry still
			// leaves it set; a missing "attributs" object leaves link null.
			link = SubtitleUtils.optString(attributes, "link", "");
			style = StyleLibrary.getInstance(this.page).getStyle(
					attributes.getString("style"));
			playStyle = StyleLibrary.getInstance(this.page).getStyle(
					attributes.getString("playstyle"));
		}
		catch (JSONException e)
		{
		}
		this.width = width;
		this.height = height;

		root = (LinearLayout) page.getLayoutInflater().inflate(LayoutIds.announcement_add, null);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		catLabel=(TextView) root.findViewById(ResourceIds.lblCat);
		catTitleLabel=(TextView) root.findViewById(ResourceIds.lblCatTitle);
		categoryButton=(Button) root.findViewById(ResourceIds.btnChangeCategory);
		categoryButton.setOnClickListener(categoryListener);
		
		titleField=(EditText) root.findViewById(ResourceIds.etTitle);
		descriptionField=(EditText) root.findViewById(ResourceIds.etDescription);

		addImageButton=(Button) root.findViewById(ResourceIds.btnAddImage);
		addImageButton.setOnClickListener(addImageListener);

		imagesContainer=(LinearLayout) root.findViewById(ResourceIds.llAddImages);

		sendButton=(Button) root.findViewById(ResourceIds.btnSend);
		sendButton.setOnClickListener(sendListener);
		
		scale = ScreenUtils.getScale(this.page);
		// If no style was found, the layout keeps its own fonts.
		if (style != null)
		{
			ScreenUtils.applyFont(root, style.getTextStyle(page),
					scale * ScreenUtils.baseTextSize);
		}
	}

	protected final LinearLayout getRoot()
	{
		return root;
	}

	@Override
	public final void onError(String message)
	{
		MultipartUploader.hideProgress();
		// A null or empty message falls back to the generic internet error text.
		if (message != null && message.length() > 0)
		{
			page.showDialog(message, "", null);
		}
		else
		{
			page.showMessage(page.getString(StringIds.internet_error));
		}
	}
}
