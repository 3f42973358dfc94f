/*
 * Stand-in for the app's native core, libnative-activity.so, which is not in this repository.
 * It defines every native method of com.midadex.library and does nothing but report each call:
 * one line "native-activity: Class.method(arg, ...)" on standard output, appended as well to the
 * system property "native-activity.calls". Ints, longs, booleans, floats and strings print as
 * values, int arrays as their elements, other objects as their class's simple name (or null).
 * Native methods returning boolean answer Boolean.getBoolean("native-activity.answer").
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define LINE_MAX_LEN 2048

typedef struct {
    char line[LINE_MAX_LEN];
    size_t len;
    int args;
} Call;

static void put(Call *c, const char *text)
{
    size_t n = strlen(text);
    if (c->len + n >= LINE_MAX_LEN)
        n = LINE_MAX_LEN - 1 - c->len;
    memcpy(c->line + c->len, text, n);
    c->len += n;
    c->line[c->len] = '\0';
}

static void begin(Call *c, const char *method)
{
    c->len = 0;
    c->args = 0;
    c->line[0] = '\0';
    put(c, "native-activity: ");
    put(c, method);
    put(c, "(");
}

static void separate(Call *c)
{
    if (c->args++ > 0)
        put(c, ", ");
}

static void arg_int(Call *c, jint value)
{
    char text[32];
    snprintf(text, sizeof text, "%d", (int) value);
    separate(c);
    put(c, text);
}

static void arg_long(Call *c, jlong value)
{
    char text[32];
    snprintf(text, sizeof text, "%lld", (long long) value);
    separate(c);
    put(c, text);
}

static void arg_bool(Call *c, jboolean value)
{
    separate(c);
    put(c, value ? "true" : "false");
}

static void arg_float(Call *c, jfloat value)
{
    char text[64];
    snprintf(text, sizeof text, "%g", (double) value);
    separate(c);
    put(c, text);
}

static void arg_string(Call *c, JNIEnv *env, jstring value)
{
    separate(c);
    if (value == NULL) {
        put(c, "null");
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    put(c, text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

static void arg_ints(Call *c, JNIEnv *env, jintArray value)
{
    separate(c);
    if (value == NULL) {
        put(c, "null");
        return;
    }
    jsize n = (*env)->GetArrayLength(env, value);
    jint *items = (*env)->GetIntArrayElements(env, value, NULL);
    put(c, "[");
    for (jsize i = 0; i < n; i++) {
        char text[32];
        snprintf(text, sizeof text, i > 0 ? " %d" : "%d", (int) items[i]);
        put(c, text);
    }
    put(c, "]");
    (*env)->ReleaseIntArrayElements(env, value, items, JNI_ABORT);
}

static void arg_object(Call *c, JNIEnv *env, jobject value)
{
    separate(c);
    if (value == NULL) {
        put(c, "null");
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, value);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jmethodID simpleName = (*env)->GetMethodID(env, classClass, "getSimpleName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, cls, simpleName);
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    put(c, text);
    (*env)->ReleaseStringUTFChars(env, name, text);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, classClass);
    (*env)->DeleteLocalRef(env, cls);
}

/* Prints the line and appends it to the system property "native-activity.calls". */
static void end(Call *c, JNIEnv *env)
{
    put(c, ")");
    printf("%s\n", c->line);
    fflush(stdout);

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "native-activity.calls");
    jstring empty = (*env)->NewStringUTF(env, "");

    (*env)->MonitorEnter(env, system);
    jstring old = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, empty);
    const char *oldText = (*env)->GetStringUTFChars(env, old, NULL);
    size_t oldLen = strlen(oldText);
    char *joined = (char *) malloc(oldLen + c->len + 2);
    memcpy(joined, oldText, oldLen);
    memcpy(joined + oldLen, c->line, c->len);
    joined[oldLen + c->len] = '\n';
    joined[oldLen + c->len + 1] = '\0';
    (*env)->ReleaseStringUTFChars(env, old, oldText);
    jstring value = (*env)->NewStringUTF(env, joined);
    free(joined);
    jstring previous = (jstring) (*env)->CallStaticObjectMethod(env, system, setProperty, key, value);
    (*env)->MonitorExit(env, system);

    (*env)->DeleteLocalRef(env, previous);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, old);
    (*env)->DeleteLocalRef(env, empty);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
}

static jboolean answer(JNIEnv *env)
{
    jclass booleanClass = (*env)->FindClass(env, "java/lang/Boolean");
    jmethodID getBoolean = (*env)->GetStaticMethodID(env, booleanClass, "getBoolean", "(Ljava/lang/String;)Z");
    jstring key = (*env)->NewStringUTF(env, "native-activity.answer");
    jboolean result = (*env)->CallStaticBooleanMethod(env, booleanClass, getBoolean, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, booleanClass);
    return result;
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJAbsoluteLayout_nativeOnLayout(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJAbsoluteLayout.nativeOnLayout");
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJAbsoluteLayout_nativeOnTouch(JNIEnv *env, jobject self, jint pMouseHandler, jobject e)
{
    Call c;
    begin(&c, "LJAbsoluteLayout.nativeOnTouch");
    arg_int(&c, pMouseHandler);
    arg_object(&c, env, e);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJAbsoluteLayout_nativeOnDraw(JNIEnv *env, jobject self, jint pPaintBackground, jobject canvas)
{
    Call c;
    begin(&c, "LJAbsoluteLayout.nativeOnDraw");
    arg_int(&c, pPaintBackground);
    arg_object(&c, env, canvas);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJAmazonObserver_nativeOnAmazonItemDataResult(JNIEnv *env, jobject self, jobject productData)
{
    Call c;
    begin(&c, "LJAmazonObserver.nativeOnAmazonItemDataResult");
    arg_object(&c, env, productData);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJAmazonObserver_nativeOnAmazonPurchaseResult(JNIEnv *env, jobject self, jboolean bSuccess)
{
    Call c;
    begin(&c, "LJAmazonObserver.nativeOnAmazonPurchaseResult");
    arg_bool(&c, bSuccess);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJAmazonObserver_nativeOnAmazonPurchaseUpdateResult(JNIEnv *env, jobject self, jboolean bSuccess)
{
    Call c;
    begin(&c, "LJAmazonObserver.nativeOnAmazonPurchaseUpdateResult");
    arg_bool(&c, bSuccess);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJComboBox_nativeOnItemClick(JNIEnv *env, jobject self, jint pWindow, jint iCommand, jint iIndexClicked)
{
    Call c;
    begin(&c, "LJComboBox.nativeOnItemClick");
    arg_int(&c, pWindow);
    arg_int(&c, iCommand);
    arg_int(&c, iIndexClicked);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJCoolButton_nativeOnCoolButtonClick(JNIEnv *env, jobject self, jint pControl, jint iCommandID)
{
    Call c;
    begin(&c, "LJCoolButton.nativeOnCoolButtonClick");
    arg_int(&c, pControl);
    arg_int(&c, iCommandID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJCoolButton_nativeOnDraw(JNIEnv *env, jobject self, jint pControl, jobject canvas)
{
    Call c;
    begin(&c, "LJCoolButton.nativeOnDraw");
    arg_int(&c, pControl);
    arg_object(&c, env, canvas);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJDateTimeClickedListener_nativeOnDateTimeClick(JNIEnv *env, jobject self, jobject v, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJDateTimeClickedListener.nativeOnDateTimeClick");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJDialog_nativeOnBackPressed(JNIEnv *env, jobject self, jint pDialog)
{
    Call c;
    begin(&c, "LJDialog.nativeOnBackPressed");
    arg_int(&c, pDialog);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJDialog_nativeOnOptionsItemSelected(JNIEnv *env, jobject self, jint menuHandler, jint menuItemId)
{
    Call c;
    begin(&c, "LJDialog.nativeOnOptionsItemSelected");
    arg_int(&c, menuHandler);
    arg_int(&c, menuItemId);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJDialog_nativeOnTitleBackButton(JNIEnv *env, jobject self, jint pDialog)
{
    Call c;
    begin(&c, "LJDialog.nativeOnTitleBackButton");
    arg_int(&c, pDialog);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJEditText_nativeOnEnterPressed(JNIEnv *env, jobject self, jint pWindow, jint iCommandId)
{
    Call c;
    begin(&c, "LJEditText.nativeOnEnterPressed");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandId);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJGoogleBillingServiceConnection_nativeOnGBOnServiceConnected(JNIEnv *env, jobject self, jobject service)
{
    Call c;
    begin(&c, "LJGoogleBillingServiceConnection.nativeOnGBOnServiceConnected");
    arg_object(&c, env, service);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJGoogleBillingServiceConnection_nativeOnGBOnServiceDisconnected(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJGoogleBillingServiceConnection.nativeOnGBOnServiceDisconnected");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJImageButton_nativeOnCoolButtonClick(JNIEnv *env, jobject self, jint pControl, jint iCommandId)
{
    Call c;
    begin(&c, "LJImageButton.nativeOnCoolButtonClick");
    arg_int(&c, pControl);
    arg_int(&c, iCommandId);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJImageSelectionListAdapter_nativeOnTouchEvent(JNIEnv *env, jobject self, jint pWindow, jint iCommandId, jint iItemIndex)
{
    Call c;
    begin(&c, "LJImageSelectionListAdapter.nativeOnTouchEvent");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandId);
    arg_int(&c, iItemIndex);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJImageSelectionListDynamicAdapter_nativeCreateThumbnail(JNIEnv *env, jobject self, jint pCallback, jobject imageView, jint position, jint itemData)
{
    Call c;
    begin(&c, "LJImageSelectionListDynamicAdapter.nativeCreateThumbnail");
    arg_int(&c, pCallback);
    arg_object(&c, env, imageView);
    arg_int(&c, position);
    arg_int(&c, itemData);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJImageSelectionListDynamicAdapter_nativeOnTouchEvent(JNIEnv *env, jobject self, jint pWindow, jint iCommandId, jint iItemIndex)
{
    Call c;
    begin(&c, "LJImageSelectionListDynamicAdapter.nativeOnTouchEvent");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandId);
    arg_int(&c, iItemIndex);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnSelectChanged(JNIEnv *env, jobject self, jint pCSMP, jint iParam, jint iValue)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnSelectChanged");
    arg_int(&c, pCSMP);
    arg_int(&c, iParam);
    arg_int(&c, iValue);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnCheckedChanged(JNIEnv *env, jobject self, jint pCSMP, jint iParam, jint ipPos)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnCheckedChanged");
    arg_int(&c, pCSMP);
    arg_int(&c, iParam);
    arg_int(&c, ipPos);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnEditTextLostFocus(JNIEnv *env, jobject self, jint pCSMP, jint pLVExtColumnHandler, jint iParam, jint iRow, jint iCol, jstring sValue)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnEditTextLostFocus");
    arg_int(&c, pCSMP);
    arg_int(&c, pLVExtColumnHandler);
    arg_int(&c, iParam);
    arg_int(&c, iRow);
    arg_int(&c, iCol);
    arg_string(&c, env, sValue);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnEditTextChanged(JNIEnv *env, jobject self, jint pCSMP, jint pLVExtColumnHandler, jint iRow, jint iCol, jstring sValue)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnEditTextChanged");
    arg_int(&c, pCSMP);
    arg_int(&c, pLVExtColumnHandler);
    arg_int(&c, iRow);
    arg_int(&c, iCol);
    arg_string(&c, env, sValue);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnDropDownItemClicked(JNIEnv *env, jobject self, jint pCSMP, jint pLVExtColumnHandler, jint iParam, jint iRow, jint iCol, jint iIndex, jstring value)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnDropDownItemClicked");
    arg_int(&c, pCSMP);
    arg_int(&c, pLVExtColumnHandler);
    arg_int(&c, iParam);
    arg_int(&c, iRow);
    arg_int(&c, iCol);
    arg_int(&c, iIndex);
    arg_string(&c, env, value);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJListAdapter_nativeOnDropDownClicked(JNIEnv *env, jobject self, jint pCSMP, jint pLVExtColumnHandler, jint iParam, jint iRow, jint iCol)
{
    Call c;
    begin(&c, "LJListAdapter.nativeOnDropDownClicked");
    arg_int(&c, pCSMP);
    arg_int(&c, pLVExtColumnHandler);
    arg_int(&c, iParam);
    arg_int(&c, iRow);
    arg_int(&c, iCol);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJMediaPlayerOnCompletionListener_nativeOnCompletion(JNIEnv *env, jobject self, jint pCallback, jobject mp)
{
    Call c;
    begin(&c, "LJMediaPlayerOnCompletionListener.nativeOnCompletion");
    arg_int(&c, pCallback);
    arg_object(&c, env, mp);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJMediaPlayerOnErrorListener_nativeOnError(JNIEnv *env, jobject self, jint pCallback, jobject mp, jint what, jint extra)
{
    Call c;
    begin(&c, "LJMediaPlayerOnErrorListener.nativeOnError");
    arg_int(&c, pCallback);
    arg_object(&c, env, mp);
    arg_int(&c, what);
    arg_int(&c, extra);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnRequestPermissionsResult(JNIEnv *env, jobject self, jintArray permissions, jintArray results, jint length)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnRequestPermissionsResult");
    arg_ints(&c, env, permissions);
    arg_ints(&c, env, results);
    arg_int(&c, length);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnCreate(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnCreate");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnMenuEvent(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnMenuEvent");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnNewIntent(JNIEnv *env, jobject self, jstring sURI)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnNewIntent");
    arg_string(&c, env, sURI);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnUserLeaveHint(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnUserLeaveHint");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnStart(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnStart");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnStop(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnStop");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnPause(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnPause");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnResume(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnResume");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnRestart(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnRestart");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnDestroy(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnDestroy");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnConfigurationChanged(JNIEnv *env, jobject self, jobject newConfig)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnConfigurationChanged");
    arg_object(&c, env, newConfig);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnBackPressed(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnBackPressed");
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnOptionsItemSelected(JNIEnv *env, jobject self, jint handler, jint id)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnOptionsItemSelected");
    arg_int(&c, handler);
    arg_int(&c, id);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnActivityResult(JNIEnv *env, jobject self, jint requestCode, jint resultCode, jobject data)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnActivityResult");
    arg_int(&c, requestCode);
    arg_int(&c, resultCode);
    arg_object(&c, env, data);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnClick(JNIEnv *env, jobject self, jobject v, jint pActiveWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnClick");
    arg_object(&c, env, v);
    arg_int(&c, pActiveWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeActivity_nativeOnClickControl(JNIEnv *env, jobject self, jobject v, jint pActiveWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeActivity.nativeOnClickControl");
    arg_object(&c, env, v);
    arg_int(&c, pActiveWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAdListener_nativeOnReceiveAd(JNIEnv *env, jobject self, jint pAdControl)
{
    Call c;
    begin(&c, "LJNativeAdListener.nativeOnReceiveAd");
    arg_int(&c, pAdControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAdListener_nativeOnFailedToReceiveAd(JNIEnv *env, jobject self, jint pAdControl)
{
    Call c;
    begin(&c, "LJNativeAdListener.nativeOnFailedToReceiveAd");
    arg_int(&c, pAdControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAdListener_nativeOnPresentScreen(JNIEnv *env, jobject self, jint pAdControl)
{
    Call c;
    begin(&c, "LJNativeAdListener.nativeOnPresentScreen");
    arg_int(&c, pAdControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAdListener_nativeOnDismissScreen(JNIEnv *env, jobject self, jint pAdControl)
{
    Call c;
    begin(&c, "LJNativeAdListener.nativeOnDismissScreen");
    arg_int(&c, pAdControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAdListener_nativeOnLeaveApplication(JNIEnv *env, jobject self, jint pAdControl)
{
    Call c;
    begin(&c, "LJNativeAdListener.nativeOnLeaveApplication");
    arg_int(&c, pAdControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAlertDialogOnClickListener_nativeAlertDialogOnClick(JNIEnv *env, jobject self, jobject dialog, jint pModalLoop, jint pReturnValue, jint iButtonID)
{
    Call c;
    begin(&c, "LJNativeAlertDialogOnClickListener.nativeAlertDialogOnClick");
    arg_object(&c, env, dialog);
    arg_int(&c, pModalLoop);
    arg_int(&c, pReturnValue);
    arg_int(&c, iButtonID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeAlertDialogOnClickListener_nativeCheckboxOnCheckedChange(JNIEnv *env, jobject self, jlong pAlertBox, jboolean bChecked)
{
    Call c;
    begin(&c, "LJNativeAlertDialogOnClickListener.nativeCheckboxOnCheckedChange");
    arg_long(&c, pAlertBox);
    arg_bool(&c, bChecked);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeDialogOnCancelListener_nativeOnCancel(JNIEnv *env, jobject self, jobject dialog, jint pWindow)
{
    Call c;
    begin(&c, "LJNativeDialogOnCancelListener.nativeOnCancel");
    arg_object(&c, env, dialog);
    arg_int(&c, pWindow);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeDisclosureTriangleOnClickListener_nativeOnClick(JNIEnv *env, jobject self, jobject v, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeDisclosureTriangleOnClickListener.nativeOnClick");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeFocusChangeListener_nativeFocusChangeListener(JNIEnv *env, jobject self, jint pWindow, jint iFocusID)
{
    Call c;
    begin(&c, "LJNativeFocusChangeListener.nativeFocusChangeListener");
    arg_int(&c, pWindow);
    arg_int(&c, iFocusID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeISLOnItemClickListener_nativeOnItemClick(JNIEnv *env, jobject self, jint pWindow, jint iCommandID, jint pos)
{
    Call c;
    begin(&c, "LJNativeISLOnItemClickListener.nativeOnItemClick");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandID);
    arg_int(&c, pos);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeInterstitialAdListener_nativeOnReceiveAd(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeInterstitialAdListener.nativeOnReceiveAd");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeInterstitialAdListener_nativeOnFailedToReceiveAd(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeInterstitialAdListener.nativeOnFailedToReceiveAd");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeInterstitialAdListener_nativeOnPresentScreen(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeInterstitialAdListener.nativeOnPresentScreen");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeInterstitialAdListener_nativeOnDismissScreen(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeInterstitialAdListener.nativeOnDismissScreen");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeInterstitialAdListener_nativeOnLeaveApplication(JNIEnv *env, jobject self)
{
    Call c;
    begin(&c, "LJNativeInterstitialAdListener.nativeOnLeaveApplication");
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeListViewOnItemClickListener_nativeListViewOnItemClick(JNIEnv *env, jobject self, jint pWindow, jint iID, jint pos)
{
    Call c;
    begin(&c, "LJNativeListViewOnItemClickListener.nativeListViewOnItemClick");
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    arg_int(&c, pos);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeListViewOnItemLongClickListener_nativeListViewOnItemLongClick(JNIEnv *env, jobject self, jint pWindow, jint iID, jint pos)
{
    Call c;
    begin(&c, "LJNativeListViewOnItemLongClickListener.nativeListViewOnItemLongClick");
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    arg_int(&c, pos);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeListViewOnItemSelectedListener_nativeListViewOnItemSelected(JNIEnv *env, jobject self, jobject v, jint pWindow, jlong iID)
{
    Call c;
    begin(&c, "LJNativeListViewOnItemSelectedListener.nativeListViewOnItemSelected");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_long(&c, iID);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnAlertDialogItemClickListener_nativeOnAlertDialogItemClick(JNIEnv *env, jobject self, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeOnAlertDialogItemClickListener.nativeOnAlertDialogItemClick");
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnDragListener_nativeOnDrag(JNIEnv *env, jobject self, jint pDropTarget, jint iAction, jfloat fX, jfloat fY, jobject description, jobject data)
{
    Call c;
    begin(&c, "LJNativeOnDragListener.nativeOnDrag");
    arg_int(&c, pDropTarget);
    arg_int(&c, iAction);
    arg_float(&c, fX);
    arg_float(&c, fY);
    arg_object(&c, env, description);
    arg_object(&c, env, data);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnGestureListener_nativeOnLongPress(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX, jfloat fY)
{
    Call c;
    begin(&c, "LJNativeOnGestureListener.nativeOnLongPress");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX);
    arg_float(&c, fY);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnGestureListener_nativeOnScroll(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX1, jfloat fY1, jfloat fX2, jfloat fY2, jfloat fDistanceX, jfloat fDistanceY)
{
    Call c;
    begin(&c, "LJNativeOnGestureListener.nativeOnScroll");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX1);
    arg_float(&c, fY1);
    arg_float(&c, fX2);
    arg_float(&c, fY2);
    arg_float(&c, fDistanceX);
    arg_float(&c, fDistanceY);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnGestureListener_nativeOnSingleTapConfirmed(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX, jfloat fY)
{
    Call c;
    begin(&c, "LJNativeOnGestureListener.nativeOnSingleTapConfirmed");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX);
    arg_float(&c, fY);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnGestureListener_nativeOnDoubleTap(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX, jfloat fY)
{
    Call c;
    begin(&c, "LJNativeOnGestureListener.nativeOnDoubleTap");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX);
    arg_float(&c, fY);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnItemClickListener_nativeOnItemClick(JNIEnv *env, jobject self, jint pWindow, jlong iID)
{
    Call c;
    begin(&c, "LJNativeOnItemClickListener.nativeOnItemClick");
    arg_int(&c, pWindow);
    arg_long(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnItemSelectedListener_nativeOnItemSelected(JNIEnv *env, jobject self, jobject v, jint pWindow, jlong iID)
{
    Call c;
    begin(&c, "LJNativeOnItemSelectedListener.nativeOnItemSelected");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_long(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnMenuClickListener_nativeOnMenuClick(JNIEnv *env, jobject self, jobject v, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeOnMenuClickListener.nativeOnMenuClick");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnMenuItemClickListener_nativeOnMenuItemClick(JNIEnv *env, jobject self, jint pWindow, jint itemId)
{
    Call c;
    begin(&c, "LJNativeOnMenuItemClickListener.nativeOnMenuItemClick");
    arg_int(&c, pWindow);
    arg_int(&c, itemId);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnScaleGestureListener_nativeOnScale(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fFocusX, jfloat fFocusY, jfloat fScaleFactor, jboolean bHorizontal)
{
    Call c;
    begin(&c, "LJNativeOnScaleGestureListener.nativeOnScale");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fFocusX);
    arg_float(&c, fFocusY);
    arg_float(&c, fScaleFactor);
    arg_bool(&c, bHorizontal);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnSeekBarChangeListener_nativeOnSeekBarChange(JNIEnv *env, jobject self, jint pWindow, jint iCommand, jint iProgress)
{
    Call c;
    begin(&c, "LJNativeOnSeekBarChangeListener.nativeOnSeekBarChange");
    arg_int(&c, pWindow);
    arg_int(&c, iCommand);
    arg_int(&c, iProgress);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnTabChangeListener_nativeOnTabChangeListener(JNIEnv *env, jobject self, jint pWindow)
{
    Call c;
    begin(&c, "LJNativeOnTabChangeListener.nativeOnTabChangeListener");
    arg_int(&c, pWindow);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeOnTouchListener_nativeOnTouch(JNIEnv *env, jobject self, jint pDragSource, jobject view, jobject event)
{
    Call c;
    begin(&c, "LJNativeOnTouchListener.nativeOnTouch");
    arg_int(&c, pDragSource);
    arg_object(&c, env, view);
    arg_object(&c, env, event);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeOnValueChangeListener_nativeOnValueChange(JNIEnv *env, jobject self, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeOnValueChangeListener.nativeOnValueChange");
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeRadioGroupOnCheckedChangeListener_nativeRadioGroupOnCheckedChange(JNIEnv *env, jobject self, jint pWindow, jint iCommandID)
{
    Call c;
    begin(&c, "LJNativeRadioGroupOnCheckedChangeListener.nativeRadioGroupOnCheckedChange");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeTabbedToolbarOnTabButtonClicked_nativeTabbedToolbarOnTabButtonClicked(JNIEnv *env, jobject self, jint pWindow, jint iCommandID)
{
    Call c;
    begin(&c, "LJNativeTabbedToolbarOnTabButtonClicked.nativeTabbedToolbarOnTabButtonClicked");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeTabbedToolbarOnTabChange_nativeTabbedToolbarOnTabChange(JNIEnv *env, jobject self, jint pWindow, jint iCommandID)
{
    Call c;
    begin(&c, "LJNativeTabbedToolbarOnTabChange.nativeTabbedToolbarOnTabChange");
    arg_int(&c, pWindow);
    arg_int(&c, iCommandID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeTextWatcher_nativeOnTextChanged(JNIEnv *env, jobject self, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeTextWatcher.nativeOnTextChanged");
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeTimerCallbackTask_HdlTimer(JNIEnv *env, jobject self, jint pTimerHandler, jint iWindow)
{
    Call c;
    begin(&c, "LJNativeTimerCallbackTask.HdlTimer");
    arg_int(&c, pTimerHandler);
    arg_int(&c, iWindow);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeTimerTask_HdlTimer(JNIEnv *env, jobject self, jint pTimerHandler, jint iTimer)
{
    Call c;
    begin(&c, "LJNativeTimerTask.HdlTimer");
    arg_int(&c, pTimerHandler);
    arg_int(&c, iTimer);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJNativeViewOnClickListener_nativeOnClick(JNIEnv *env, jobject self, jobject v, jint pWindow, jint iID)
{
    Call c;
    begin(&c, "LJNativeViewOnClickListener.nativeOnClick");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJNativeViewOnTouchListener_nativeOnTouch(JNIEnv *env, jobject self, jobject v, jint pWindow, jint iID, jobject event)
{
    Call c;
    begin(&c, "LJNativeViewOnTouchListener.nativeOnTouch");
    arg_object(&c, env, v);
    arg_int(&c, pWindow);
    arg_int(&c, iID);
    arg_object(&c, env, event);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOnGestureListener_nativeOnLongPress(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX, jfloat fY)
{
    Call c;
    begin(&c, "LJOnGestureListener.nativeOnLongPress");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX);
    arg_float(&c, fY);
    end(&c, env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJOnGestureListener_nativeOnScroll(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX1, jfloat fY1, jfloat fX2, jfloat fY2, jfloat fDistanceX, jfloat fDistanceY)
{
    Call c;
    begin(&c, "LJOnGestureListener.nativeOnScroll");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX1);
    arg_float(&c, fY1);
    arg_float(&c, fX2);
    arg_float(&c, fY2);
    arg_float(&c, fDistanceX);
    arg_float(&c, fDistanceY);
    end(&c, env);
    return answer(env);
}

JNIEXPORT jboolean JNICALL Java_com_midadex_library_LJOnGestureListener_nativeOnSingleTapConfirmed(JNIEnv *env, jobject self, jint pGestureHandler, jfloat fX, jfloat fY)
{
    Call c;
    begin(&c, "LJOnGestureListener.nativeOnSingleTapConfirmed");
    arg_int(&c, pGestureHandler);
    arg_float(&c, fX);
    arg_float(&c, fY);
    end(&c, env);
    return answer(env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLControl_nativeOnDraw(JNIEnv *env, jobject self, jint pControl, jobject canvas)
{
    Call c;
    begin(&c, "LJOpenGLControl.nativeOnDraw");
    arg_int(&c, pControl);
    arg_object(&c, env, canvas);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLControl_nativeOnSurfaceChanged(JNIEnv *env, jobject self, jint pControl)
{
    Call c;
    begin(&c, "LJOpenGLControl.nativeOnSurfaceChanged");
    arg_int(&c, pControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLControl_nativeOnSurfaceDestroyed(JNIEnv *env, jobject self, jint pControl)
{
    Call c;
    begin(&c, "LJOpenGLControl.nativeOnSurfaceDestroyed");
    arg_int(&c, pControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLControl_nativeOnTouch(JNIEnv *env, jobject self, jint pControl, jobject event)
{
    Call c;
    begin(&c, "LJOpenGLControl.nativeOnTouch");
    arg_int(&c, pControl);
    arg_object(&c, env, event);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLControl_nativeUpdatePointerCount(JNIEnv *env, jobject self, jint pControl, jint iPointerCount)
{
    Call c;
    begin(&c, "LJOpenGLControl.nativeUpdatePointerCount");
    arg_int(&c, pControl);
    arg_int(&c, iPointerCount);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLRenderer_nativeOnSurfaceCreated(JNIEnv *env, jobject self, jint pControl)
{
    Call c;
    begin(&c, "LJOpenGLRenderer.nativeOnSurfaceCreated");
    arg_int(&c, pControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLRenderer_nativeOnSurfaceChanged(JNIEnv *env, jobject self, jint pControl, jint iWidth, jint iHeight)
{
    Call c;
    begin(&c, "LJOpenGLRenderer.nativeOnSurfaceChanged");
    arg_int(&c, pControl);
    arg_int(&c, iWidth);
    arg_int(&c, iHeight);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJOpenGLRenderer_nativeOnDraw(JNIEnv *env, jobject self, jint pControl)
{
    Call c;
    begin(&c, "LJOpenGLRenderer.nativeOnDraw");
    arg_int(&c, pControl);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPaintControl_nativeOnDraw(JNIEnv *env, jobject self, jint pControl, jobject canvas)
{
    Call c;
    begin(&c, "LJPaintControl.nativeOnDraw");
    arg_int(&c, pControl);
    arg_object(&c, env, canvas);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPaintControl_nativeOnTouch(JNIEnv *env, jobject self, jint pControl, jobject event)
{
    Call c;
    begin(&c, "LJPaintControl.nativeOnTouch");
    arg_int(&c, pControl);
    arg_object(&c, env, event);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPostCommand_HdlPostCommand(JNIEnv *env, jobject self, jint iView, jint iData1, jint iData2)
{
    Call c;
    begin(&c, "LJPostCommand.HdlPostCommand");
    arg_int(&c, iView);
    arg_int(&c, iData1);
    arg_int(&c, iData2);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPostMessageRunnable_HdlInterWinMessage(JNIEnv *env, jobject self, jint iView, jint iMessageId, jint iData1, jint iData2)
{
    Call c;
    begin(&c, "LJPostMessageRunnable.HdlInterWinMessage");
    arg_int(&c, iView);
    arg_int(&c, iMessageId);
    arg_int(&c, iData1);
    arg_int(&c, iData2);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPrintDocumentAdapter_nativeOnPrintStart(JNIEnv *env, jobject self, jint ipLPrintSurface)
{
    Call c;
    begin(&c, "LJPrintDocumentAdapter.nativeOnPrintStart");
    arg_int(&c, ipLPrintSurface);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPrintDocumentAdapter_nativeOnPrintFinish(JNIEnv *env, jobject self, jint ipLPrintSurface)
{
    Call c;
    begin(&c, "LJPrintDocumentAdapter.nativeOnPrintFinish");
    arg_int(&c, ipLPrintSurface);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPrintDocumentAdapter_nativeOnPrintLayout(JNIEnv *env, jobject self, jint ipLPrintSurface, jobject newAttributes, jobject cancellationSignal, jobject callback)
{
    Call c;
    begin(&c, "LJPrintDocumentAdapter.nativeOnPrintLayout");
    arg_int(&c, ipLPrintSurface);
    arg_object(&c, env, newAttributes);
    arg_object(&c, env, cancellationSignal);
    arg_object(&c, env, callback);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJPrintDocumentAdapter_nativeOnPrintWrite(JNIEnv *env, jobject self, jint ipLPrintSurface, jobject pages, jobject destination, jobject cancellationSignal, jobject callback)
{
    Call c;
    begin(&c, "LJPrintDocumentAdapter.nativeOnPrintWrite");
    arg_int(&c, ipLPrintSurface);
    arg_object(&c, env, pages);
    arg_object(&c, env, destination);
    arg_object(&c, env, cancellationSignal);
    arg_object(&c, env, callback);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJQueuedNotifyDataHandler_nativeHandleMessage(JNIEnv *env, jobject self, jint jiThreadQueuedNotify, jobject msg)
{
    Call c;
    begin(&c, "LJQueuedNotifyDataHandler.nativeHandleMessage");
    arg_int(&c, jiThreadQueuedNotify);
    arg_object(&c, env, msg);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJRadioButton_nativeOnClick(JNIEnv *env, jobject self, jobject view, jint pActiveWindow, jint id)
{
    Call c;
    begin(&c, "LJRadioButton.nativeOnClick");
    arg_object(&c, env, view);
    arg_int(&c, pActiveWindow);
    arg_int(&c, id);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJScanMediaFile_nativeOnCompleted(JNIEnv *env, jobject self, jint iNativeObject, jobject uri)
{
    Call c;
    begin(&c, "LJScanMediaFile.nativeOnCompleted");
    arg_int(&c, iNativeObject);
    arg_object(&c, env, uri);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJSizeChangedRunnable_HdlSizeChanged(JNIEnv *env, jobject self, jint iWindow, jint xNew, jint yNew, jint xOld, jint yOld)
{
    Call c;
    begin(&c, "LJSizeChangedRunnable.HdlSizeChanged");
    arg_int(&c, iWindow);
    arg_int(&c, xNew);
    arg_int(&c, yNew);
    arg_int(&c, xOld);
    arg_int(&c, yOld);
    end(&c, env);
}

JNIEXPORT void JNICALL Java_com_midadex_library_LJThreadQueuedNotifyHandler_nativeHandleMessage(JNIEnv *env, jobject self, jint jiThreadQueuedNotify)
{
    Call c;
    begin(&c, "LJThreadQueuedNotifyHandler.nativeHandleMessage");
    arg_int(&c, jiThreadQueuedNotify);
    end(&c, env);
}
