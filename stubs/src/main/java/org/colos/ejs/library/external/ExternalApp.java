// Plain stand-in for EJS's external application: none can be connected here.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
