/*
 * Subclasses the support-library FileProvider and adds nothing, so it behaves exactly as
 * FileProvider.
 */
package com.cm.coordinator.hl;

import android.support.v4.content.FileProvider;

public class GDTFileProvider extends FileProvider
{
}
