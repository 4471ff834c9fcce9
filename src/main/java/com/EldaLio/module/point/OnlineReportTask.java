/*
 * Runnable posted by StatsTracker; each run sends one online report, which also schedules the next
 * run.
 */
package com.EldaLio.module.point;

class OnlineReportTask implements Runnable {
    final StatsTracker tracker;

    OnlineReportTask(StatsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.report();
    }
}
