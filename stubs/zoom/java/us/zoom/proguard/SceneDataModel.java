/*
 * Stand-in for the meeting SDK host's scene data: the current and last page index and the
 * indicator mode.
 */
package us.zoom.proguard;

/**
 * Holds a page index pair and an indicator mode fixed at construction; nothing in the class
 * changes them afterwards.
 */
public class SceneDataModel {
    private final IndexInfo indexInfo;
    private final int indicatorMode;

    public SceneDataModel(IndexInfo indexInfo, int indicatorMode) {
        this.indexInfo = indexInfo;
        this.indicatorMode = indicatorMode;
    }

    public IndexInfo getIndexInfo() {
        return indexInfo;
    }

    public int getIndicatorMode() {
        return indicatorMode;
    }

    public static class IndexInfo {
        private final int currentIndex;
        private final int lastIndex;

        public IndexInfo(int currentIndex, int lastIndex) {
            this.currentIndex = currentIndex;
            this.lastIndex = lastIndex;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        @Override
        public String toString() {
            return currentIndex + "/" + lastIndex;
        }
    }
}
