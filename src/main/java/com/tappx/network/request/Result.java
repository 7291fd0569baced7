package com.tappx.network.request;

/**
 * Encapsulates a result that can result in a success (null {@link #error} field) or a
 * failure (non-null {@link Result#error} field).
 * @param <T> A data type of this success operation type.
 */
public class Result<T> {

    /** Returns a successful result containing the data type object. */
    public static <T> Result<T> success(T result) {
        return new Result<T>(result);
    }

    /** Returns a failed result containing the given error. */
    public static <T> Result<T> error(RequestError error) {
        // Passing a null error yields a Result that reports success.
        return new Result<T>(error);
    }

    /** Returns a boolean indicating if the operation was a success. */
    public boolean isSuccess() {
        // Success depends only on a null error, so success(null) is still a success with a null
        // result.
        return error == null;
    }

    /** Parsed response */
    public final T result;

    /** Returned error if we've failed. */
    public final RequestError error;

    private Result(T result) {
        this.result = result;
        this.error = null;
    }

    private Result(RequestError error) {
        this.result = null;
        this.error = error;
    }

}
