package unnamed

import java.io.IOException
import java.net.ProtocolException

class CallServerInterceptor(private val forWebSocket: Boolean) : ActivationInterceptor {
  @Throws(IOException::class)
  override fun intercept(chain: ActivationInterceptor.Chain): Response2 {
    val realChain = chain as RealInterceptorChain
    val exchange = realChain.exchange()!!
    val request = realChain.request()
    val requestBody = request.body()
    val sentRequestMillis = System.currentTimeMillis()

    exchange.writeRequestHeaders(request)

    var invokeStartEvent = true
    var responseBuilder: Response2.Builder? = null
    // A body is sent only when the method allows one and the request actually has one.
    if (HttpMethod.permitsRequestBody(request.method()) && requestBody != null) {
      // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
      // Continue" response before transmitting the request body. If we don't get that, return
      // what we did get (such as a 4xx response) without ever transmitting the request body.
      if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
        exchange.f()
        // A null builder means the expectation was met, so the body is still to be written below.
        responseBuilder = exchange.readResponseHeaders(true)
        exchange.r()
        invokeStartEvent = false
      }
      if (responseBuilder == null) {
        if (requestBody.isDuplex()) {
          // Prepare a duplex body so that the application can send a request body later.
          exchange.f()
          requestBody.writeTo(exchange.createRequestBody(request, true).buffer())
        } else {
          // Write the request body if the "Expect: 100-continue" expectation was met.
          val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
          requestBody.writeTo(bufferedRequestBody)
          bufferedRequestBody.close()
        }
      } else {
        // The server answered before any body was sent, so the body is never transmitted.
        exchange.n()
        if (!exchange.h().w()) {
          exchange.m()
        }
      }
    } else {
      exchange.n()
    }

    // Duplex bodies stay open for the application to keep writing, so only other requests reach
    // exchange.e() here.
    if (requestBody == null || !requestBody.isDuplex()) {
      exchange.e()
    }

    if (responseBuilder == null) {
      responseBuilder = exchange.readResponseHeaders(false)!!
      if (invokeStartEvent) {
        exchange.r()
        invokeStartEvent = false
      }
    }

    var response = responseBuilder
        .request(request)
        .handshake(exchange.h().t())
        .sentRequestAtMillis(sentRequestMillis)
        .receivedResponseAtMillis(System.currentTimeMillis())
        .build()
    var code = response.code()
    // Only one unrequested 100 is skipped; a second one would be returned as the response.
    if (code == 100) {
      // Server sent a 100-continue even though we did not request one. Try again to read the actual response status.
      responseBuilder = exchange.readResponseHeaders(false)!!

      if (invokeStartEvent) {
        exchange.r()
      }

      response = responseBuilder
          .request(request)
          .handshake(exchange.h().t())
          .sentRequestAtMillis(sentRequestMillis)
          .receivedResponseAtMillis(System.currentTimeMillis())
          .build()
      code = response.code()
    }

    exchange.q(response)

    // A 101 gets the empty body only for WebSocket calls; otherwise the body is read as usual.
    val effectiveResponse = if (forWebSocket && code == 101) {
      // Connection is upgrading, so the response gets an empty body.
      response.newBuilder()
          .body(Protocol2.EMPTY_RESPONSE)
          .build()
    } else {
      response.newBuilder()
          .body(exchange.o(response))
          .build()
    }

    // A Connection: close from either the request or the response leads to exchange.m().
    if ("close".equals(effectiveResponse.request().header("Connection"), ignoreCase = true) ||
        "close".equals(effectiveResponse.header("Connection"), ignoreCase = true)
    ) {
      exchange.m()
    }

    // 204 and 205 must carry no body. A missing body or unknown length (-1) passes, as does length
    // 0; length 5 throws.
    if ((code == 204 || code == 205) && (effectiveResponse.body()?.contentLength() ?: -1L) > 0L) {
      throw ProtocolException(
          "HTTP $code had non-zero Content-Length: ${effectiveResponse.body()?.contentLength()}")
    }
    return effectiveResponse
  }
}
