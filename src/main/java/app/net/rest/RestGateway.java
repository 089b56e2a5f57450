/*
 * Static entry point that sends every request through one shared RestClient, created when the
 * class loads.
 */
package app.net.rest;

import app.net.rest.model.ApiRequest;
import app.net.rest.model.HttpResponse;

public class RestGateway {
  private static RestClient client = new RestClient();

  public static HttpResponse send(ApiRequest<?> request) throws Exception {
    return client.request(request);
  }
}
