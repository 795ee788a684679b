package backend;

/**
 * A refused request. The server answers with the status and {"result":1,"message":...}; the app
 * reads "message" from error bodies (MessageError) and shows it for 404, and shows it for a 200
 * with result != 0 on the account routes.
 */
class ApiError extends RuntimeException {

    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    /** HTTP 200 with result 1: how login, register, profile and SMS report a refusal. */
    static ApiError refused(String message) {
        return new ApiError(200, message);
    }

    /** HTTP 404: the app shows the message in its error dialog. */
    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Please log in again");
    }
}
