// Stand-in for the Doris media picker's request settings (not served by any registry): the app
// only ever asks with the defaults (one image).
package com.doris.media.picker.model;

public class MediaPickerParameter {
}
