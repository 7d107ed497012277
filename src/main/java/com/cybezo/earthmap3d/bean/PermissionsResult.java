/*
 * Lists a success and a failure outcome for each of the five permission groups that DialogType
 * names.
 */
package com.cybezo.earthmap3d.bean;

public enum PermissionsResult {

    STORAGE_RESULT_OK(),
    CAMERA_RESULT_OK(),
    CONTACT_RESULT_OK(),
    LOCATION_RESULT_OK(),
    MIC_RESULT_OK(),
    STORAGE_RESULT_FAIL(),
    CAMERA_RESULT_FAIL(),
    CONTACT_RESULT_FAIL(),
    LOCATION_RESULT_FAIL(),
    MIC_RESULT_FAIL();

}
