/*
 * Supplies grid cells built from a JSONArray of channel-like items. Each item's "img" URL is
 * loaded through Picasso, "name" becomes the title and "loc" fills the second text line, while the
 * Punjabi-name line is hidden. Each field is read in its own try, so a missing key or a bad item
 * leaves only that part of the cell with its default layout text.
 */
package com.alberio.nitnem.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberio.nitnem.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveGridAdapter extends BaseAdapter {

    private Context mContext;
    private JSONArray jsonItems;


    public LiveGridAdapter(Context c, JSONArray jTabItems) {
        mContext = c;
        jsonItems = jTabItems;
    }

    public int getCount() {
        // The count is the array length, so an empty array yields an empty grid.
        return jsonItems.length();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject jsonItem = null;
        try {
            // If the element at this position is not a JSONObject, jsonItem stays null. Every
            // getString below then throws and is ignored, which leaves a blank cell.
            jsonItem = jsonItems.getJSONObject(position);
        }
        catch(Exception ex) {

        }
        // Inflate the grid item layout
        convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.launcher_grid_layout, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img2);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);

        try {
            String img = jsonItem.getString("img");
            // Picasso loads the image asynchronously, so the cell is returned before the image
            // appears.
            Picasso.with(mContext).load(img).into(imageView);
        }
        catch( Exception ex) { }

        try {
            txtName.setText(jsonItem.getString("name"));
        }
        catch( Exception ex) { }

        TextView txtPunjabiName = (TextView) convertView.findViewById(R.id.txtPunjabiName);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/AnmolUniHeavy.ttf");
        txtPunjabiName.setTypeface(tf);
        // The Punjabi-name line is hidden because these items carry no such field.
        txtPunjabiName.setVisibility( View.GONE );
        try {
            txtPunjabiName.setText("");
        }
        catch(Exception ex) { }

        TextView txtComposedBy = (TextView) convertView.findViewById(R.id.txtComposedBy);
        try {
            // The "loc" value goes into the composer text view.
            txtComposedBy.setText(jsonItem.getString("loc"));
        }
        catch( Exception ex) { }
        return convertView;
    }

}
