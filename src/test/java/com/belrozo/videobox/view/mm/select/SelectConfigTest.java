/*
 * Plain JUnit test of SelectConfig.Builder. It builds once with the defaults, then calls every
 * setter with the opposite of each default flag, plus a max count and a title, and checks that
 * every flag flipped. Building a second time from the same builder must not change the config
 * built first.
 */
package com.belrozo.videobox.view.mm.select;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A select configuration built from its defaults and from every setter. */
public class SelectConfigTest {

    /**
     * Lists the eighteen flags in a fixed order, so index i lines up with defaultFlags and with
     * the setter chain below.
     */
    private static boolean[] flags(SelectConfig c) {
        return new boolean[] {c.enableNotify, c.showDivider, c.singleSelect, c.allowMultiple, c.showHeader, c.hideEmpty,
                c.showSearch, c.enableSort, c.showIcons, c.showCheck, c.autoClose, c.showCount, c.readOnly, c.allowClear,
                c.showSubtitle, c.useCache, c.dismissOnTap, c.hasFooter};
    }

    @Test
    public void builderSetsEachOption() {
        SelectConfig.Builder builder = SelectConfig.Builder.create();
        SelectConfig defaults = builder.build();
        // showIcons, autoClose and showSubtitle default to true, which is why their setters below
        // pass false.
        boolean[] defaultFlags = {false, false, false, false, false, false, false, false, true, false, true, false,
                false, false, true, false, false, false};
        assertArrayEquals(defaultFlags, flags(defaults));
        assertEquals(-1, defaults.maxCount);
        assertNull(defaults.title);

        SelectConfig config = builder.setEnableNotify(true).setShowDivider(true).setSingleSelect(true)
                .setAllowMultiple(true).setShowHeader(true).setHideEmpty(true).setShowSearch(true).setEnableSort(true)
                .setShowIcons(false).setShowCheck(true).setAutoClose(false).setShowCount(true).setReadOnly(true)
                .setAllowClear(true).setShowSubtitle(false).setUseCache(true).setDismissOnTap(true).setHasFooter(true)
                .setMaxCount(3).setTitle("Pick").build();
        boolean[] flipped = flags(config);
        for (int i = 0; i < flipped.length; i++) {
            assertEquals("option " + i, !defaultFlags[i], flipped[i]);
        }
        assertEquals(true, config.isSingleSelect());
        assertEquals(3, config.maxCount);
        assertEquals("Pick", config.title);
        // The same builder was reused, so this checks that the first config still holds its
        // default flags.
        assertArrayEquals(defaultFlags, flags(defaults));
    }
}
