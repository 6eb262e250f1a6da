/*
 * Holds a meeting recurrence rule: a count, start and end times, an end type, a rule type and a
 * list of type/value items. It can be passed on either as a Parcel or through Java serialization.
 * The outer class and its nested item class each write their fields to a Parcel in a fixed order.
 * They read them back in the same order in two places: the Parcel constructor used by CREATOR, and
 * readFromParcel, which refills an existing instance. getRepeatEvery is the only derived value and
 * is found by scanning the items.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ZmStringUtils;

public class ZmNewRecurrenceRule implements Parcelable, Serializable {
    private int mRecurrenceRuleTimes;
    private long mRecurrenceRuleEndTime;
    private long mRecurrenceRuleStartTime;
    private String mRecurrenceRuleEndType;
    private String mRecurringRuleType;
    private List<ZmRecurrenceRuleItem> mZmRecurrenceRuleItem = new ArrayList<>();
    /**
     * Not written by writeToParcel or shown by toString, so a copy rebuilt from a Parcel always
     * has it false; it is kept in Java serialization.
     */
    private boolean isOnlyEditOccurrence  = false;


    public boolean isOnlyEditOccurrence() {
        return isOnlyEditOccurrence;
    }

    public void setOnlyEditOccurrence(boolean onlyEditOccurrence) {
        isOnlyEditOccurrence = onlyEditOccurrence;
    }

    /**
     * One type/value pair of the rule; both are strings and either may be null.
     */
    public static class ZmRecurrenceRuleItem implements Parcelable, Serializable {
        private String mType;
        private String mValue;

        public String getmType() {
            return mType;
        }

        public String getmValue() {
            return mValue;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        public void setmValue(String mValue) {
            this.mValue = mValue;
        }

        @Override
        public String toString() {
            return "ZmRecurrenceRuleItem{" +
                    "mType='" + mType + '\'' +
                    ", mValue='" + mValue + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor and readFromParcel; swapping it would
            // exchange type and value on read.
            dest.writeString(this.mType);
            dest.writeString(this.mValue);
        }

        public void readFromParcel(Parcel source) {
            this.mType = source.readString();
            this.mValue = source.readString();
        }

        public ZmRecurrenceRuleItem() {
        }

        protected ZmRecurrenceRuleItem(Parcel in) {
            this.mType = in.readString();
            this.mValue = in.readString();
        }

        /**
         * Parcel reading looks up this static field to recreate items, including those inside the
         * outer rule's list.
         */
        public static final Parcelable.Creator<ZmRecurrenceRuleItem> CREATOR = new Parcelable.Creator<ZmRecurrenceRuleItem>() {
            @Override
            public ZmRecurrenceRuleItem createFromParcel(Parcel source) {
                return new ZmRecurrenceRuleItem(source);
            }

            @Override
            public ZmRecurrenceRuleItem[] newArray(int size) {
                return new ZmRecurrenceRuleItem[size];
            }
        };
    }

    /**
     * Returns the value of the first item whose type is INTERVAL, or null when the list is null or
     * no item matches. For example, items (A, x), (INTERVAL, 2), (INTERVAL, 3) give "2". The value
     * is returned as stored and is not parsed.
     */
    public String getRepeatEvery() {
        if (mZmRecurrenceRuleItem != null) {
            for (ZmRecurrenceRuleItem item : mZmRecurrenceRuleItem) {
                if (ZmStringUtils.isSameString(item.getmType(), "INTERVAL")) {
                    return item.getmValue();
                }
            }
        }
        return null;
    }

    public long getmRecurrenceRuleEndTime() {
        return mRecurrenceRuleEndTime;
    }

    public String getmRecurrenceRuleEndType() {
        return mRecurrenceRuleEndType;
    }

    public long getmRecurrenceRuleStartTime() {
        return mRecurrenceRuleStartTime;
    }

    public int getmRecurrenceRuleTimes() {
        return mRecurrenceRuleTimes;
    }

    public String getmRecurringRuleType() {
        return mRecurringRuleType;
    }

    /**
     * Returns the live list, so changes made through it change this rule and anything parceled
     * from it later.
     */
    public List<ZmRecurrenceRuleItem> getmZmRecurrenceRuleItem() {
        return mZmRecurrenceRuleItem;
    }

    public void setmRecurrenceRuleEndTime(long mRecurrenceRuleEndTime) {
        this.mRecurrenceRuleEndTime = mRecurrenceRuleEndTime;
    }

    public void setmRecurrenceRuleEndType(String mRecurrenceRuleEndType) {
        this.mRecurrenceRuleEndType = mRecurrenceRuleEndType;
    }

    public void setmRecurrenceRuleStartTime(long mRecurrenceRuleStartTime) {
        this.mRecurrenceRuleStartTime = mRecurrenceRuleStartTime;
    }

    public void setmRecurrenceRuleTimes(int mRecurrenceRuleTimes) {
        this.mRecurrenceRuleTimes = mRecurrenceRuleTimes;
    }

    public void setmRecurringRuleType(String mRecurringRuleType) {
        this.mRecurringRuleType = mRecurringRuleType;
    }

    /**
     * Stores the given reference without copying; null is accepted, and getRepeatEvery treats it
     * as no items.
     */
    public void setmZmRecurrenceRuleItem(List<ZmRecurrenceRuleItem> mZmRecurrenceRuleItem) {
        this.mZmRecurrenceRuleItem = mZmRecurrenceRuleItem;
    }

    @Override
    public String toString() {
        return "ZmNewRecurrenceRule{" +
                "mRecurrenceRuleTimes=" + mRecurrenceRuleTimes +
                ", mRecurrenceRuleEndTime=" + mRecurrenceRuleEndTime +
                ", mRecurrenceRuleStartTime=" + mRecurrenceRuleStartTime +
                ", mRecurrenceRuleEndType='" + mRecurrenceRuleEndType + '\'' +
                ", mRecurringRuleType='" + mRecurringRuleType + '\'' +
                ", mZmRecurrenceRuleItem=" + mZmRecurrenceRuleItem +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, two longs, two strings and then the list. The Parcel constructor and
     * readFromParcel read in exactly this order, so a new field must be added at the same position
     * in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRecurrenceRuleTimes);
        dest.writeLong(this.mRecurrenceRuleEndTime);
        dest.writeLong(this.mRecurrenceRuleStartTime);
        dest.writeString(this.mRecurrenceRuleEndType);
        dest.writeString(this.mRecurringRuleType);
        // writeList stores each item with its class name, which is why reading needs
        // ZmRecurrenceRuleItem's class loader.
        dest.writeList(this.mZmRecurrenceRuleItem);
    }

    public void readFromParcel(Parcel source) {
        this.mRecurrenceRuleTimes = source.readInt();
        this.mRecurrenceRuleEndTime = source.readLong();
        this.mRecurrenceRuleStartTime = source.readLong();
        this.mRecurrenceRuleEndType = source.readString();
        this.mRecurringRuleType = source.readString();
        // readList adds to the list it is given, so a fresh list is created first; otherwise
        // refilling this instance would append the items after the old ones.
        this.mZmRecurrenceRuleItem = new ArrayList<ZmRecurrenceRuleItem>();
        source.readList(this.mZmRecurrenceRuleItem, ZmRecurrenceRuleItem.class.getClassLoader());
    }

    public ZmNewRecurrenceRule() {
    }

    /**
     * Used by CREATOR; reads every field in the same order as readFromParcel.
     */
    protected ZmNewRecurrenceRule(Parcel in) {
        this.mRecurrenceRuleTimes = in.readInt();
        this.mRecurrenceRuleEndTime = in.readLong();
        this.mRecurrenceRuleStartTime = in.readLong();
        this.mRecurrenceRuleEndType = in.readString();
        this.mRecurringRuleType = in.readString();
        this.mZmRecurrenceRuleItem = new ArrayList<ZmRecurrenceRuleItem>();
        in.readList(this.mZmRecurrenceRuleItem, ZmRecurrenceRuleItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZmNewRecurrenceRule> CREATOR = new Parcelable.Creator<ZmNewRecurrenceRule>() {
        @Override
        public ZmNewRecurrenceRule createFromParcel(Parcel source) {
            return new ZmNewRecurrenceRule(source);
        }

        @Override
        public ZmNewRecurrenceRule[] newArray(int size) {
            return new ZmNewRecurrenceRule[size];
        }
    };
}
