/*
 * Snap helper for horizontal lists: a fling moves the list by one item only.
 */
package com.galnoro.services.utility;

import androidx.recyclerview.widget.PagerSnapHelper;

public class SnapHelperOneByOne extends PagerSnapHelper {
}
