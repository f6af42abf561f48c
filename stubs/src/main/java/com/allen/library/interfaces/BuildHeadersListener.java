// Stand-in for RxHttpUtils' BuildHeadersListener: headers asked for anew on every request.
package com.allen.library.interfaces;

import java.util.Map;

public interface BuildHeadersListener {
    Map<String, String> buildHeaders();
}
