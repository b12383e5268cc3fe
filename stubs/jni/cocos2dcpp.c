/* Stand-in for the game's C++ side (libcocos2dcpp): prints through System.out what Purchase's natives receive. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, const char *value) {
	char line[64];
	snprintf(line, sizeof line, "%s %s", name, value);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void sayId(JNIEnv *env, const char *name, jint id) {
	char value[12];
	snprintf(value, sizeof value, "%d", (int) id);
	say(env, name, value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Purchase_purchaseSuccess(JNIEnv *env, jclass cls, jint id) {
	sayId(env, "purchaseSuccess", id);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Purchase_purchaseFailed(JNIEnv *env, jclass cls, jint id) {
	sayId(env, "purchaseFailed", id);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Purchase_setBackgroundMusicOpen(JNIEnv *env, jclass cls, jboolean flag) {
	say(env, "setBackgroundMusicOpen", flag ? "true" : "false");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Purchase_setEffectMusicAbleOpen(JNIEnv *env, jclass cls, jboolean flag) {
	say(env, "setEffectMusicAbleOpen", flag ? "true" : "false");
}
