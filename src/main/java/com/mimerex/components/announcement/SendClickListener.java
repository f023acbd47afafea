/*
 * Checks the announcement form and uploads it with its images. The title, the description, the
 * category id taken from the button tag and at least one image row must all be present; otherwise
 * a fill-form message is shown. The fields, the customer id saved at sign-in and the current date
 * go into a JSON object, and each row's bitmap is collected in row order. MultipartUploader sends
 * both and reports failures to the owner's onError.
 */
package com.mimerex.components.announcement;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welrivo.network.MultipartUploader;
import com.welrivo.utils.date.DateUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final class SendClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	SendClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		String description = owner.descriptionField.getText().toString();
		String title = owner.titleField.getText().toString();
		// The tag is set only once a category has been picked in CategoryPickedListener, so an
		// untouched button gives "" and blocks sending.
		String categoryId = owner.categoryButton.getTag()!=null?owner.categoryButton.getTag().toString():"";
		if (description.length() > 0 && title.length() > 0
				&& categoryId.length() > 0 && owner.imagesContainer.getChildCount() > 0)
		{
			String url = owner.link
					+ "?action=add&module=Announcement";
			
			JSONObject info = new JSONObject();
			try
			{
				info.put("CategoryId", owner.categoryButton.getTag().toString());
				info.put("Title", owner.titleField.getText().toString());
				info.put("Description", owner.descriptionField.getText()
						.toString());
				// ann_userId is written by the sign-in and sign-up response listeners.
				info.put("CustomerId", new AppPreferences(owner.page)
						.getString("ann_userId"));
				info.put("Date", DateUtils.getCurrentDate());
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			Vector<Bitmap> vec = new Vector<Bitmap>();
			for (int i = 0; i < owner.imagesContainer.getChildCount(); i++)
			{
				View row = owner.imagesContainer
						.getChildAt(i);
				ImageView imgVw = (ImageView) row.findViewById(ResourceIds.iv);
				// Each row's ImageView received its image through setImageBitmap, so its drawable
				// is a BitmapDrawable.
				BitmapDrawable bit = (BitmapDrawable) imgVw.getDrawable();
				vec.add(bit.getBitmap());
			}

			MultipartUploader mp = new MultipartUploader(url, owner,
					owner.page, info, vec);
			mp.showProgress();
			mp.start();
		}
		else
		{
			owner.page.showMessage(owner.page.getString(StringIds.fill_form_please));
		}
	}
}
