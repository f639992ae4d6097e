// Plain stand-in for the outside base application class the app's Application extends; not the real SDK.
package com.baidu.base;

import android.app.Application;

public class BaseApplication extends Application {
}
