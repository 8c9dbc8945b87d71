/*
 * Orders reward tasks by ascending state, then by name: states -2 and 1 give -2 - 1 = -3, so the
 * -2 task sorts first.
 */
package reward.download.ui;

import java.util.Comparator;

import task.RewardTask;

public final class TaskComparator implements Comparator {
    public static final TaskComparator INSTANCE = new TaskComparator();

    @Override
    public int compare(Object a, Object b) {
        RewardTask d1 = (RewardTask) a;
        RewardTask d2 = (RewardTask) b;
        int by = d1.getState() - d2.getState();
        return by == 0 ? d1.getName().compareTo(d2.getName()) : by;
    }
}
