/*
 * Base for list items that expose a display label and an identifying key.
 */
package com.brinotia.base.model;

public abstract class SelectableItemData {
    public abstract String getDisplayName();

    public abstract String getKey();
}
