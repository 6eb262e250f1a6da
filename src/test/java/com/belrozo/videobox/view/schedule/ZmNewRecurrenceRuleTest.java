/*
 * Builds a recurrence rule with every field set, writes it to a Parcel, and reads it back twice:
 * once through CREATOR and once with readFromParcel into an existing object. Both copies must
 * match the original's toString. The rule carries two INTERVAL items, so getRepeatEvery shows
 * which one wins. The edit-only-occurrence flag is set but comes back false, so it does not travel
 * through the parcel.
 */
package com.belrozo.videobox.view.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recurrence rule through a Parcel, and its repeat interval. */
@RunWith(RobolectricTestRunner.class)
public class ZmNewRecurrenceRuleTest {

    private static ZmNewRecurrenceRule.ZmRecurrenceRuleItem item(String type, String value) {
        ZmNewRecurrenceRule.ZmRecurrenceRuleItem item = new ZmNewRecurrenceRule.ZmRecurrenceRuleItem();
        item.setmType(type);
        item.setmValue(value);
        return item;
    }

    @Test
    public void ruleSurvivesAParcelAndGivesItsInterval() {
        ZmNewRecurrenceRule rule = new ZmNewRecurrenceRule();
        rule.setmRecurrenceRuleTimes(5);
        rule.setmRecurrenceRuleEndTime(2000L);
        rule.setmRecurrenceRuleStartTime(1000L);
        rule.setmRecurrenceRuleEndType("COUNT");
        rule.setmRecurringRuleType("WEEKLY");
        rule.getmZmRecurrenceRuleItem().add(item("BYDAY", "MO"));
        rule.getmZmRecurrenceRuleItem().add(item("INTERVAL", "2"));
        rule.getmZmRecurrenceRuleItem().add(item("INTERVAL", "3"));
        rule.setOnlyEditOccurrence(true);

        Parcel parcel = Parcel.obtain();
        rule.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; rewinding to 0 is needed or the read
        // would start past the data.
        parcel.setDataPosition(0);
        ZmNewRecurrenceRule copy = ZmNewRecurrenceRule.CREATOR.createFromParcel(parcel);
        assertEquals(rule.toString(), copy.toString());
        // The items hold INTERVAL "2" and then "3"; the expected "2" shows that the first matching
        // item is used.
        assertEquals("2", copy.getRepeatEvery());
        assertFalse(copy.isOnlyEditOccurrence());

        // Rewinds again so the same bytes overwrite the existing copy through readFromParcel
        // rather than a new object.
        parcel.setDataPosition(0);
        copy.readFromParcel(parcel);
        assertEquals(rule.toString(), copy.toString());
        // With no item list at all, getRepeatEvery returns null rather than throwing.
        copy.setmZmRecurrenceRuleItem(null);
        assertNull(copy.getRepeatEvery());
    }
}
