// Stand-in for the VDoc SDK: the error a widget's rendering throws.
package com.axemble.vdoc.sdk.exceptions;

public class RenderException extends Exception {
}
