package review;

/** A receiver of the in-app review flow's result (the review request's OnCompleteListener). */
public interface ReviewResultListener {
}
