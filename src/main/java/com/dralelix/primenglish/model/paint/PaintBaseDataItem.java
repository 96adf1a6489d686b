/*
 * Read-only contract for a paint data item: an icon, a name and a sound path.
 */
package com.dralelix.primenglish.model.paint;

public interface PaintBaseDataItem {

    String getIcon();

    String getName();

    String getSoundPath();
}
