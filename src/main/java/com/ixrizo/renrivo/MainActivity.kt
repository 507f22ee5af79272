/*
 * Hosts the Flutter app through FlutterActivity's default behaviour, overriding nothing.
 */
package com.ixrizo.renrivo

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {
}
