/*
 * Renders one Ad as a list row view. bindItem fills the description and name text views and hands
 * the icon URL, its file name and the image view to ImageManager.
 */
package com.fenvolia.common.ads;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.ImageHolder;
import com.fenvolia.common.web.ImageManager;

public class AdControl extends ItemControl<Ad, AdList, AdControl> implements ImageHolder {

	public AdControl(Activity activity, Ad item,
			ItemCollection<AdList, Ad> holder) {
		super(activity, item, holder);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.control_ad;
	}

	@Override
	public void bindItem(final Ad item) {
        TextView textViewDesc = (TextView) findViewById(ViewIds.textViewDesc);
        ImageView imageViewIcon = (ImageView) findViewById(ViewIds.imageViewIcon);
        TextView textViewName = (TextView) findViewById(ViewIds.textViewName);

        textViewDesc.setText(item.getDescription());

        // The URL is where the icon comes from, and the last segment of its path is passed as the
        // file name.
        ImageManager.getCacheImage(activity, item.getIconUrl(), item.getIconFileName(), imageViewIcon);
        textViewName.setText(item.getName());
	}


	@Override
	public ImageView getImageView() {
		// Looks the view up on each call instead of keeping it in a field.
		return (ImageView) findViewById(ViewIds.imageViewIcon);
	}
}
