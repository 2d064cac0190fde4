/*
 * Represents one advertised app as a list item. The package name serves as its identity, while
 * name, description and icon URL are plain fields that AdList.fromJson fills. The item's AdControl
 * also serves as the image holder it reports through getStore.
 */
package com.fenvolia.common.ads;

import java.io.File;

import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common.item.Holder;
import com.fenvolia.common.item.ImageHolder;

public class Ad extends BaseItem<AdList, Ad, AdControl>
implements Holder {

    @Override
    public Object getId() {
        // The package name is the identity, so ControlListAdapter.getItemId hashes it to get the
        // row id.
        return getPackageName();
    }

    private String name;
    private String description;
    private String packageName;
    private String iconUrl;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconFileName() {
        // Keeps only the last path segment, so an icon URL ending in a/b/icon.png gives icon.png.
        return new File(getIconUrl()).getName();
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public ImageHolder getStore() {
        return getControl();
    }
}
