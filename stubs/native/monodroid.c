/*
 * Stand-in for the Xamarin.Android runtime library (libmonodroid.so), which no registry serves. Built by
 * tools/native-stubs.sh as libmonodroid.so for the host; mono.android.Runtime loads it before the first
 * callable wrapper registers. There is no managed runtime: a wrapper's native n_<method> does only what the
 * managed override's base call does, i.e. it runs the Java base class's <method>.
 */
#include <jni.h>

/* CacheClearActivity.n_onCreate(Bundle): base.OnCreate(bundle), i.e. android.app.Activity.onCreate. */
JNIEXPORT void JNICALL Java_com_dorrarex_who_1calls_CacheClearActivity_n_1onCreate(JNIEnv *env, jobject self, jobject bundle) {
    jclass base = (*env)->FindClass(env, "android/app/Activity");
    jmethodID onCreate = (*env)->GetMethodID(env, base, "onCreate", "(Landroid/os/Bundle;)V");
    (*env)->CallNonvirtualVoidMethod(env, self, base, onCreate, bundle);
}
