/*
 * Contract for a cell tracker with a start/stop lifecycle, update interval and sampling window
 * settings, and listeners that receive a CellState whenever it changes.
 */
package app.connectivity;

import java.util.List;

public interface CellTracker {
    void start();
    void stop();

    void setUpdateInterval(long intervalMs);
    void setSamplingWindow(long startMs, long endMs);

    int countCells(List sourceIds);
    void addListener(CellTrackerListener listener);
    void removeListener(CellTrackerListener listener);

    CellState getCellState();
    List getCellInfoList();

    interface CellTrackerListener {
        void onCellStateChanged(CellState state);
    }
}
