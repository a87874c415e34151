/*
 * Callback contract for task lifecycle events (start, finish, cancel, retry, priority change) and
 * for pushing typed values (ints, longs, booleans, ranges, a triple or a ConfigOption), each
 * paired with the TaskState it concerns.
 */
package app.config;

import option.ConfigOption;

public interface ConfigChangeListener {
    void onStart(TaskState task);

    void onFinish(TaskState task);

    /**
     * Same as onFinish, but also carries a numeric status code.
     */
    void onFinishWithCode(TaskState task, int statusCode);

    void onCancel(TaskState task);

    void setIntValue(TaskState task, int value);

    void setOption(TaskState task, ConfigOption value);

    void setBooleanValue(TaskState task, boolean value);

    void setIntRange(TaskState task, int min, int max);

    void setLongValue(TaskState task, long value);

    void onPriorityChanged(TaskState task);

    void onRetry(TaskState task);


    void setIntTriple(TaskState task, int a, int b, int c);

    void setLongRange(TaskState task, long min, long max);
}
