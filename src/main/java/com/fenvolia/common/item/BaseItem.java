package com.fenvolia.common.item;

import com.fenvolia.common.controls.ItemControl;

import java.util.ArrayList;
import java.util.UUID;

/**
 * An item with an id and a name, as stored in a TableDatabase and shown by an ItemControl.
 */
public class BaseItem<TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>> {
    protected String id;
    private String name;
    private TControl control;

    public Object getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * An item without an id gets a new random one, which it keeps.
     */
    public String getOrCreateId() {
        if (id == null) id = UUID.randomUUID().toString();
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return getName();
    }

    public TControl getControl() {
        return control;
    }

    @SuppressWarnings("unchecked")
    public void setControl(ItemControl<TItem, TArrayList, TControl> control) {
        this.control = (TControl) control;
    }
}
