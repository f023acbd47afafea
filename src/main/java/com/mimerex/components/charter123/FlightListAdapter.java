/*
 * Adapter that draws one row for each entry of Charter123.currentFlights, reading that array
 * directly instead of ArrayAdapter's own item list. Each row gets an airline logo from
 * airlineLogos and the flight fields as text. A colour chosen from the status text tints every
 * label, the image frame and the more badge. Callers change currentFlights and then call
 * notifyDataSetChanged to redraw.
 */
package com.mimerex.components.charter123;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.string.StringUtils;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.components.OnlineImageLoaderView;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class FlightListAdapter extends ArrayAdapter
{
    final Charter123 owner;
    private int cornerRadius;
    private int borderWidth;
    /**
     * The gray second colour passed to Style.stateColor and to the badge. The local textColor in
     * getView shadows this name.
     */
    private int textColor = Color.GRAY;

    public FlightListAdapter(Charter123 owner)
    {
        // simple_list_item_1 only satisfies the ArrayAdapter constructor. getView inflates
        // charter123_lay_item instead, and the row count comes from getCount.
        super(owner.page, android.R.layout.simple_list_item_1);
        this.owner = owner;
        // 1dp corners and 3dp borders are converted to pixels once, for the page's density.
        this.cornerRadius = DimenUtils.dpToPx(1, owner.page);
        this.borderWidth = DimenUtils.dpToPx(3, owner.page);
    }

    /**
     * Only a view whose exact class is TextView gets a text colour. Subclasses and the
     * LinearLayout image frame get just the bordered background in the given colour.
     */
    private void applyItemStyle(View targetView, int color)
    {
        Class tmpClass = targetView.getClass();
        if (TextView.class == tmpClass)
        {
            ((TextView)targetView).setTextColor(Style.stateColor(color, this.textColor));
        }
        targetView.setBackgroundDrawable(Style.createBackground(color, this.borderWidth, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius));
    }

    public final int getCount()
    {
        // Zero rows before the first load, while currentFlights is null.
        return this.owner.currentFlights == null ? 0 : this.owner.currentFlights.length();
    }

    public final View getView(int itemIndex, View convertView, ViewGroup parent)
    {
        View itemView = convertView;
        // New rows are inflated and adjusted by ScreenUtils once. Recycled rows already carry that
        // adjustment.
        if (itemView == null)
        {
            itemView = this.owner.page.getLayoutInflater().inflate(LayoutIds.charter123_lay_item, null);
            ScreenUtils.adjustViews((ViewGroup)itemView);
        }
        TextView lblAirline = (TextView)itemView.findViewById(ResourceIds.lblAirline);
        TextView lblTime = (TextView)itemView.findViewById(ResourceIds.lblTime);
        TextView lblLocation = (TextView)itemView.findViewById(ResourceIds.lblLocation);
        TextView lblAircraft = (TextView)itemView.findViewById(ResourceIds.lblAircraft);
        TextView lblStatus = (TextView)itemView.findViewById(ResourceIds.lblStatus);
        TextView lblMore = (TextView)itemView.findViewById(ResourceIds.lblMore);
        OnlineImageLoaderView personalImage = (OnlineImageLoaderView)itemView.findViewById(ResourceIds.ivImage);
        LinearLayout llImage = (LinearLayout)itemView.findViewById(ResourceIds.llImage);

        // A JSONException leaves the row as inflated, or as recycled from another position still
        // showing that position's text.
        try
        {
            JSONObject tmpObject = this.owner.currentFlights.getJSONObject(itemIndex);

            // The lookup key is normalized, but the label below shows the raw airline text. A name
            // with no match uses airline.png.
            String airline = SubtitleUtils.optString(tmpObject, "airline", "");
            airline = StringUtils.normalize(airline);
            String airlineDrawable = (String)this.owner.airlineLogos.get(airline);
            if ((airlineDrawable == null) || (airlineDrawable.length() <= 0))
            {
                airlineDrawable = "airline.png";
            }
            personalImage.setImageUrl(new StringBuilder("assets://charter123/").append(airlineDrawable).toString());

            lblAirline.setText(SubtitleUtils.optString(tmpObject, "airline", ""));
            lblTime.setText(SubtitleUtils.optString(tmpObject, "time", ""));
            lblLocation.setText(SubtitleUtils.optString(tmpObject, "location", ""));
            // The number field fills the aircraft label.
            lblAircraft.setText(SubtitleUtils.optString(tmpObject, "number", ""));
            String status = SubtitleUtils.optString(tmpObject, "status", "");
            lblStatus.setText(status);

            // The status is matched by substring in a fixed order, and the first test that matches
            // wins. The first phrase gives green, any of the next three gives orange, then comes
            // red, then #ff3dc1d1, then gray for the last phrase. Anything else is #ff2E5B72. For
            // example, a status holding both the green phrase and the red phrase is green.
            int textColor = Color.GRAY;
            if ((status == null) || (status.indexOf("آماده پرواز") < 0))
            {
                if (((status != null) && (status.indexOf("پايان پذيرش") >= 0 || status.indexOf("اعلام تاخير") >= 0)) || (status.indexOf("تاخير دارد") >= 0))
                {
                    textColor = DimenUtils.parseColor("#ffff6600");
                }
                else
                {
                    if ((status != null) && (status.indexOf("لغو شد") >= 0))
                    {
                        textColor = Color.RED;
                    }
                    else
                    {
                        if ((status != null) && (status.indexOf("در حال سوار شدن از گيت خروج") >= 0))
                        {
                            textColor = DimenUtils.parseColor("#ff3dc1d1");
                        }
                        else
                        {
                            if ((status != null) && (status.indexOf("دريافت كارت پرواز در كانتر") >= 0))
                            {
                                textColor = Color.GRAY;
                            }
                            else
                            {
                                textColor = DimenUtils.parseColor("#ff2E5B72");
                            }
                        }
                    }
                }
            }
            else
            {
                textColor = Color.GREEN;
            }
            this.applyItemStyle(lblAirline, textColor);
            this.applyItemStyle(lblTime, textColor);
            this.applyItemStyle(lblLocation, textColor);
            this.applyItemStyle(lblAircraft, textColor);
            this.applyItemStyle(lblStatus, textColor);
            this.applyItemStyle(llImage, textColor);
            // The badge gets a drawable here instead of going through applyItemStyle, so its text
            // colour stays as the layout sets it.
            lblMore.setBackgroundDrawable(Style.createRoundDrawable(textColor, this.textColor, this.borderWidth, textColor, 0));
        }
        catch (JSONException e)
        {

        }
        return itemView;
    }
}
