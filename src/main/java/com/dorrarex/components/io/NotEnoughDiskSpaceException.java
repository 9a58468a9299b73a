/*
 * IOException subtype with no constructors of its own, so it carries no message or cause.
 */
package com.dorrarex.components.io;

import java.io.IOException;

public class NotEnoughDiskSpaceException extends IOException {
}
