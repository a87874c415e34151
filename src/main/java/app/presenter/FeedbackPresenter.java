/*
 * Holds the feedback list and post result that FeedbackObserver fills for kinds 0 and 1 and later
 * reads back.
 */
package app.presenter;

import app.holder.ValueHolder;
import com.cydetro.bookreader.bean.FeedbackList;
import com.cydetro.bookreader.bean.FeedbackPostResult;

public final class FeedbackPresenter extends ValueHolder {
	
   /**
    * 意见反馈列表
   */
    public FeedbackList feedbackList;

    public FeedbackPostResult postResult;

    public FeedbackPresenter(int i) {
        super(i);
    }
}
