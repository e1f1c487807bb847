// Stand-in for the Facebook SDK's GraphObject: the JSON of a Graph answer.
package com.facebook.model;

import org.json.JSONObject;

/**
 * Only getInnerJSONObject; the SDK's interface also has getProperty, setProperty and more.
 */
public interface GraphObject {
    JSONObject getInnerJSONObject();
}
