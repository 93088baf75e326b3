// Plain stand-in for EJS's video tool: no job records a video.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
