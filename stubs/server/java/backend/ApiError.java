/*
* Stand-in for the app's backend (not the real server): a failure that is answered as
* {"code":code,"msg":msg,"data":null}.
*/
package backend;

final class ApiError extends RuntimeException {
  final int code;

  ApiError(int code, String msg) {
    super(msg);
    this.code = code;
  }
}
