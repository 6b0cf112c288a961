/*
 * Supplies grid cells for the bani launcher. The item count and each cell's content come from the
 * shared Helper bani data. Each cell shows the bani's image, English name, Punjabi name (plus the
 * Hindi name when present) in a Gurmukhi font, and the composer.
 */
package com.alberio.nitnem.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberio.nitnem.R;
import com.alberio.nitnem.entities.Bani;
import com.alberio.nitnem.util.Helper;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Drawable ids listed in launcher order. getView takes each cell's image from the bani entry's
     * ImageResourceId instead.
     */
    private Integer[] mThumbIds = {
            R.drawable.japjisahib,
            R.drawable.jaapsahib,
            R.drawable.tavprasadsavaiye,
            R.drawable.shabadhazaarai,
            R.drawable.anandsahib,
            R.drawable.chaupaisahib,
            R.drawable.rehrassahib,
            R.drawable.ardaas,
            R.drawable.kirtansohila,
            R.drawable.sukhmanisahib
    };
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The count follows the size of Helper.banis, so the grid grows or shrinks with that map.
        return Helper.banis.values().size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
    /**
     * TypedValue scales dp by the display density and the cast truncates. At density 2.0, 8dp
     * gives 16px. At density 1.5, 1.5dp gives 2.25, which becomes 2px.
     */
    public int convertDpToPixels(float dp) {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }
    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        Bani entry = Helper.getEntry(position);

        // Inflate the grid item layout
        convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.launcher_grid_layout, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img2);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);

        imageView.setImageResource(entry.ImageResourceId);
        txtName.setText(entry.BaniName);

        TextView txtPunjabiName = (TextView) convertView.findViewById(R.id.txtPunjabiName);

        // The font asset is loaded again for every cell.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/AnmolUniHeavy.ttf");
        txtPunjabiName.setTypeface(tf);
        // When the Hindi name is non-empty, both names are joined, so "A" and "B" become "A | B".
        // A null Hindi name also takes this branch because "".equals(null) is false.
        if (!"".equals(entry.BaniHindiName)) {
            txtPunjabiName.setText(entry.BaniPunjabiName + " | " + entry.BaniHindiName);
        }
        else {
            txtPunjabiName.setText(entry.BaniPunjabiName);
        }

        TextView txtComposedBy = (TextView) convertView.findViewById(R.id.txtComposedBy);
        txtComposedBy.setText(entry.BaniComposedBy);

        return convertView;
    }


}
