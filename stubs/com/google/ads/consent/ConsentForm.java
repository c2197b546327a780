// Stand-in for the real Google consent SDK, written for this project: only used as a field type.
package com.google.ads.consent;

public class ConsentForm {
}
