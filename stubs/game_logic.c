/*
 * Stand-in for the native game (libgame_logic): each native method that projectP declares prints
 * one line, "game_logic: " then its name and what it received, through Java's System.err.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring detail)
{
	char head[64];
	snprintf(head, sizeof head, detail ? "game_logic: %s " : "game_logic: %s", name);
	jstring line = (*env)->NewStringUTF(env, head);
	if (detail) {
		jclass string = (*env)->FindClass(env, "java/lang/String");
		jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
		line = (*env)->CallObjectMethod(env, line, concat, detail);
	}
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID errField = (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;");
	jobject err = (*env)->GetStaticObjectField(env, system, errField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, line);
}

/* The UTF-8 text that the bytes carry. */
static jstring text(JNIEnv *env, jbyteArray data)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
	return (*env)->NewObject(env, string, init, data, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeParseUploadFailed(JNIEnv *env, jclass cls)
{
	say(env, "nativeParseUploadFailed", NULL);
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeParseUploadSuccess(JNIEnv *env, jclass cls)
{
	say(env, "nativeParseUploadSuccess", NULL);
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeParseDownloadSuccess(JNIEnv *env, jclass cls, jbyteArray data)
{
	say(env, "nativeParseDownloadSuccess", text(env, data));
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeParseDownloadEmpty(JNIEnv *env, jclass cls)
{
	say(env, "nativeParseDownloadEmpty", NULL);
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeParseObjectID(JNIEnv *env, jclass cls, jbyteArray data)
{
	say(env, "nativeParseObjectID", text(env, data));
}

JNIEXPORT void JNICALL Java_com_welvatix_jumpingflower_projectP_nativeUnityAdsVideoComplete(JNIEnv *env, jclass cls, jboolean skipped)
{
	say(env, "nativeUnityAdsVideoComplete", (*env)->NewStringUTF(env, skipped ? "skipped=true" : "skipped=false"));
}
