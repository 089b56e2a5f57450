/*
 * Checked exception carrying an integer code next to the usual message and cause; RestClient fills
 * the code with its own error codes or with an HTTP status.
 */
package app.net.rest;

/**
 * exception which describes the requests for RestAPI
 */
public class RestException extends Exception {
  public final int code;

  public RestException(int code, Throwable th) {
    super(th);
    this.code = code;
  }

  public RestException(int code, String msg) {
    super(msg);
    this.code = code;
  }

  public RestException(int code, String msg, Throwable th) {
    super(msg, th);
    this.code = code;
  }
}
