/*
 * Binds AppItem entries to item views for a list or grid dialog, reusing recycled views. Icon and
 * text sizes come from the AppItemList. Icons go through AppItem.loadIconInto with the Picasso
 * instance from ImageManager, and the text is each item's cached description.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolia.common.ViewIds;
import com.fenvolia.common.web.ImageManager;
import com.fenvolia.common8.SdkVersion;
import com.squareup.picasso.Picasso;

public class AppListAdapter extends ArrayAdapter<AppItem> {
	private final Activity activity;
	private AppItemList items;
	private int iconSize;
	private int textSize;
	private int layoutId;
	private boolean useHtml;
	private Integer backgroundColor;
	private Picasso picasso;

	public AppListAdapter(Activity activity, AppItemList items, int layoutId, boolean useHtml) {
		super(activity, layoutId, items);
		this.activity = activity;
		this.items = items;
		this.layoutId = layoutId;
		this.useHtml = useHtml;
		this.iconSize = items.getIconSize();
		this.textSize = items.getTextSize();
		// Building every description here caches it with this adapter's useHtml flag, so getView
		// later returns that same form.
		for (AppItem appItem : items) {
			appItem.getDescription(useHtml);
		}
		picasso = ImageManager.getPicasso();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Text size and the state background are set only on freshly inflated views; recycled
		// views keep what they were given when they were created.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(layoutId, null);
			((TextView) view.findViewById(ViewIds.textViewText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			FrameLayout frame = (FrameLayout) view.findViewById(ViewIds.frame);
			// With a colour set, the checked, selected, activated and pressed states show it and
			// every other state is transparent. The empty state set is added last because a
			// StateListDrawable uses the first matching entry.
			if (backgroundColor != null) {
				StateListDrawable stateListDrawable = new StateListDrawable();
				ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
				ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);
				stateListDrawable.addState(new int[]{android.R.attr.state_checked}, colorDrawable);
				stateListDrawable.addState(new int[]{android.R.attr.state_selected}, colorDrawable);
				stateListDrawable.addState(new int[]{android.R.attr.state_activated}, colorDrawable);
				stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
				stateListDrawable.addState(new int[]{}, transparent);
				// setBackground exists only from Jelly Bean on, so older versions use the
				// deprecated setter.
				if (SdkVersion.isBelow(Build.VERSION_CODES.JELLY_BEAN)) {
					//noinspection deprecation
					frame.setBackgroundDrawable(stateListDrawable);
				} else {
					frame.setBackground(stateListDrawable);
				}
			}
		}

		TextView textView = (TextView) view.findViewById(ViewIds.textViewText);
		ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView);

		AppItem item = getItem(position);
		item.loadIconInto(activity, imageView, iconSize, picasso);

		// Items without a label hide the text. Visibility is set back explicitly because a
		// recycled view may still be hidden.
		if (item.getLabel() == null)
			textView.setVisibility(View.GONE);
		else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(item.getDescription(useHtml));
			Integer textColor = items.getTextColor();
			if (textColor != null) textView.setTextColor(textColor);
		}

		return view;
	}
}
