/*
 * Stand-in for the native game engine and renderer, which is not part of this project. It keeps
 * the storage path from init and appends one line per call, with its arguments, to engine.log in
 * that folder, so a run shows what the engine was told.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static char storage_path[4096];

static void log_call(const char *format, ...)
{
	char path[4200];
	snprintf(path, sizeof path, "%s/engine.log", storage_path);
	FILE *log = fopen(path, "a");
	if (!log)
		return;
	va_list args;
	va_start(args, format);
	vfprintf(log, format, args);
	va_end(args);
	fputc('\n', log);
	fclose(log);
}

JNIEXPORT void JNICALL Java_com_hotdog_libraryInterface_hdNativeInterface_InitNative(JNIEnv *env, jclass cls,
		jobject assets, jstring resource_path, jstring storage)
{
	const char *resource = (*env)->GetStringUTFChars(env, resource_path, NULL);
	const char *path = (*env)->GetStringUTFChars(env, storage, NULL);
	snprintf(storage_path, sizeof storage_path, "%s", path);
	log_call("InitNative assets=%s resourcePath=%s storagePath=%s", assets ? "set" : "null", resource, path);
	(*env)->ReleaseStringUTFChars(env, resource_path, resource);
	(*env)->ReleaseStringUTFChars(env, storage, path);
}

JNIEXPORT void JNICALL Java_com_torlalin_freecell_Natives_OnSurfaceCreated(JNIEnv *env, jclass cls)
{
	log_call("OnSurfaceCreated");
}

JNIEXPORT void JNICALL Java_com_torlalin_freecell_Natives_OnSurfaceChanged(JNIEnv *env, jclass cls,
		jint width, jint height)
{
	log_call("OnSurfaceChanged width=%d height=%d", width, height);
}

JNIEXPORT void JNICALL Java_com_torlalin_freecell_Natives_OnDrawFrame(JNIEnv *env, jclass cls)
{
	log_call("OnDrawFrame");
}

JNIEXPORT void JNICALL Java_com_torlalin_freecell_Natives_OnTouchEvent(JNIEnv *env, jclass cls,
		jint action, jfloat x, jfloat y)
{
	log_call("OnTouchEvent action=%d x=%g y=%g", action, x, y);
}

JNIEXPORT void JNICALL Java_com_torlalin_freecell_Natives_OnGamePause(JNIEnv *env, jclass cls, jobject assets)
{
	log_call("OnGamePause assets=%s", assets ? "set" : "null");
}
