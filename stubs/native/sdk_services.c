/*
 * Stand-in for the SDK maker's native service libraries (libapp_services.so, libwh_services.so,
 * libat_services.so, librss_services.so), which no registry serves. Built by tools/native-stubs.sh
 * as libapp_services.so for the host; LibConfig loads it like the real one.
 * Hashes, inodes, the architecture, setenv and file removal do the real thing. The natives that stand
 * for a server (the reputation cloud behind WhoCallsKsnProvider, URL and Wi-Fi reputation, the update
 * server's bases) answer from the small tab-separated file STUB_DATA_DIR/reputation.tsv; the offline
 * KeyValueStorage reads the key<TAB>value file the app points it at. Statistics are kept in memory. The update
 * engine (EngineStarter) serves the updater on a local socket and takes its bases from a local source folder.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>
#include <unistd.h>
#include <sys/stat.h>
#include <pthread.h>
#include <stddef.h>
#include <stdarg.h>

#ifndef STUB_DATA_DIR
#define STUB_DATA_DIR "."
#endif

#define FN_(cls, name) JNICALL Java_##cls##_##name
#define FN(cls, name) FN_(cls, name)
#define SL com_evvania_ksn_locator_ServiceLocator
#define KSN1 com_dorrarex_components_whocalls_ksnprovider_WhoCallsKsnProvider
#define KSN2 com_dorrarex_whocalls_ksnprovider_WhoCallsKsnProvider

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---------- helpers ---------- */

static void throw_io(JNIEnv *env, const char *msg) {
    jclass c = (*env)->FindClass(env, "java/io/IOException");
    if (c) (*env)->ThrowNew(env, c, msg);
}

static char *jstr(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(u ? u : "");
    if (u) (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

static jbyteArray jbytes(JNIEnv *env, const char *s) {
    if (!s) return NULL;
    jsize n = (jsize) strlen(s);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) s);
    return a;
}

/* Finds the line "<kind>\t<key>\t..." of a tab-separated file; returns the fields after the key
 * (malloc'd) or NULL. With prefix set, a key matches when it is contained in the asked value. */
static char *tsv_lookup(const char *path, const char *kind, const char *key, int contains) {
    FILE *f = fopen(path, "r");
    if (!f || !key) { if (f) fclose(f); return NULL; }
    char line[4096], *res = NULL;
    size_t kl = kind ? strlen(kind) : 0;
    while (!res && fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        char *p = line;
        if (kind) {
            if (strncmp(p, kind, kl) || p[kl] != '\t') continue;
            p += kl + 1;
        }
        char *tab = strchr(p, '\t');
        if (!tab) continue;
        *tab = 0;
        if (contains ? (*p && strstr(key, p) != NULL) : strcmp(p, key) == 0) res = strdup(tab + 1);
    }
    fclose(f);
    return res;
}

static char *cloud(const char *kind, const char *key) {
    return tsv_lookup(STUB_DATA_DIR "/reputation.tsv", kind, key, 0);
}

/* ---------- SHA-256 ---------- */

typedef struct { uint32_t h[8]; uint64_t len; unsigned char buf[64]; size_t n; } sha256;
static const uint32_t K[64] = {
0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,0xd807aa98,0x12835b01,
0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,
0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,
0x06ca6351,0x14292967,0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,0x19a4c116,0x1e376c08,
0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,
0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};
#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))
static void sha_block(sha256 *s, const unsigned char *p) {
    uint32_t w[64], a, b, c, d, e, f, g, h;
    for (int i = 0; i < 16; i++) w[i] = (uint32_t) p[4*i] << 24 | p[4*i+1] << 16 | p[4*i+2] << 8 | p[4*i+3];
    for (int i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i-15], 7) ^ ROR(w[i-15], 18) ^ (w[i-15] >> 3);
        uint32_t s1 = ROR(w[i-2], 17) ^ ROR(w[i-2], 19) ^ (w[i-2] >> 10);
        w[i] = w[i-16] + s0 + w[i-7] + s1;
    }
    a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
    for (int i = 0; i < 64; i++) {
        uint32_t t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        uint32_t t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
        h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
    }
    s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d; s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}
static void sha_init(sha256 *s) {
    static const uint32_t iv[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
    memcpy(s->h, iv, sizeof iv); s->len = 0; s->n = 0;
}
static void sha_update(sha256 *s, const unsigned char *p, size_t n) {
    s->len += n;
    while (n--) { s->buf[s->n++] = *p++; if (s->n == 64) { sha_block(s, s->buf); s->n = 0; } }
}
static void sha_final(sha256 *s, unsigned char out[32]) {
    uint64_t bits = s->len * 8;
    unsigned char pad = 0x80, zero = 0, l[8];
    sha_update(s, &pad, 1);
    while (s->n != 56) sha_update(s, &zero, 1);
    for (int i = 0; i < 8; i++) l[i] = (unsigned char) (bits >> (56 - 8 * i));
    sha_update(s, l, 8);
    for (int i = 0; i < 8; i++) { out[4*i] = s->h[i] >> 24; out[4*i+1] = s->h[i] >> 16; out[4*i+2] = s->h[i] >> 8; out[4*i+3] = s->h[i]; }
}
static jbyteArray digest_array(JNIEnv *env, const unsigned char d[32]) {
    jbyteArray a = (*env)->NewByteArray(env, 32);
    (*env)->SetByteArrayRegion(env, a, 0, 32, (const jbyte *) d);
    return a;
}

/* ---------- LibConfig, Architecture, SdkUtils ---------- */

static char crash_dir[1024];

void FN(com_norsavia_shared_LibConfig, initializeSignalHandler)(JNIEnv *env, jclass c, jstring dir, jobjectArray libs) {
    char *d = jstr(env, dir);
    if (d) { snprintf(crash_dir, sizeof crash_dir, "%s", d); free(d); }
}

jint FN(com_norsavia_shared_Architecture, getArchitectureNative)(JNIEnv *env, jclass c) {
#if defined(__aarch64__)
    return 5;
#elif defined(__x86_64__)
    return 6;
#elif defined(__i386__)
    return 2;
#elif defined(__arm__)
    return 1;
#elif defined(__mips__)
    return 3;
#elif defined(__powerpc__)
    return 4;
#else
    return -1;
#endif
}

jboolean FN(com_norsavia_shared_SdkUtils, getFileINode)(JNIEnv *env, jclass c, jstring path, jlongArray result) {
    char *p = jstr(env, path);
    struct stat st;
    int ok = p && result && (*env)->GetArrayLength(env, result) > 0 && stat(p, &st) == 0;
    free(p);
    if (!ok) return JNI_FALSE;
    jlong ino = (jlong) st.st_ino;
    (*env)->SetLongArrayRegion(env, result, 0, 1, &ino);
    return JNI_TRUE;
}

jint FN(com_norsavia_shared_SdkUtils, killParasiteProcesses)(JNIEnv *env, jclass c) {
    return 0; /* no process of the SDK's own is left behind here */
}

void FN(com_norsavia_shared_SdkUtils, setenv)(JNIEnv *env, jclass c, jstring k, jstring v) {
    char *ks = jstr(env, k), *vs = jstr(env, v);
    if (ks) { if (vs) setenv(ks, vs, 1); else unsetenv(ks); }
    free(ks); free(vs);
}

/* ---------- ServiceLocator ---------- */

typedef struct { int inited; jlong ram; char freq[256]; char proxy_host[256]; int proxy_port; int proxy_auth;
                 char login[128], password[128]; int agreements_enabled; int agreements_facts, agreements_sent; } locator;

jlong FN(SL, initBase)(JNIEnv *env, jclass c) {
    return (jlong) (intptr_t) calloc(1, sizeof(locator));
}

jboolean FN(SL, persistentStorageHasBeenReset)(JNIEnv *env, jclass c, jlong h) {
    return JNI_FALSE;
}

jboolean FN(SL, init)(JNIEnv *env, jclass c, jobjectArray params) {
    if (!params || (*env)->GetArrayLength(env, params) < 3) return JNI_FALSE;
    jlongArray longs = (jlongArray) (*env)->GetObjectArrayElement(env, params, 1);
    if (!longs || (*env)->GetArrayLength(env, longs) < 1) return JNI_FALSE;
    jlong h;
    (*env)->GetLongArrayRegion(env, longs, 0, 1, &h);
    if (!h) return JNI_FALSE;
    ((locator *) (intptr_t) h)->inited = 1;
    return JNI_TRUE;
}

void FN(SL, updateHardwareInfo)(JNIEnv *env, jclass c, jlong h, jlong ram, jstring freq) {
    if (!h) return;
    locator *l = (locator *) (intptr_t) h;
    char *f = jstr(env, freq);
    l->ram = ram;
    snprintf(l->freq, sizeof l->freq, "%s", f ? f : "");
    free(f);
}

void FN(SL, release)(JNIEnv *env, jclass c, jlong h) {
    free((void *) (intptr_t) h);
}

/* ---------- bases unpacking (the update server's bundled bases) ---------- */

jobjectArray FN(com_norsavia_updater_impl_BasesArchive, prepareBasesNative)(JNIEnv *env, jclass c, jint fd, jlong offset,
        jlong length, jstring dest, jint force, jint arch, jstring custom, jstring version, jobjectArray hashed,
        jintArray hashedSize, jobjectArray userFiles) {
    static const char *dirs[3] = {"bases", "data", "local"};
    char *d = jstr(env, dest), path[2048];
    if (!d) { throw_io(env, "no destination"); return NULL; }
    for (int i = 0; i < 3; i++) {
        snprintf(path, sizeof path, "%s/%s", d, dirs[i]);
        mkdir(path, 0700);
    }
    /* the bundled archive is copied as is into bases/ */
    snprintf(path, sizeof path, "%s/bases/bases.bin", d);
    free(d);
    FILE *out = fopen(path, "wb");
    if (!out) { throw_io(env, "cannot write bases"); return NULL; }
    char buf[65536];
    jlong left = length;
    while (left > 0) {
        ssize_t n = pread(fd, buf, left < (jlong) sizeof buf ? (size_t) left : sizeof buf, offset + (length - left));
        if (n <= 0) break;
        fwrite(buf, 1, (size_t) n, out);
        left -= n;
    }
    fclose(out);
    if (left > 0) { throw_io(env, "cannot read bases"); return NULL; }
    jobjectArray r = (*env)->NewObjectArray(env, 3, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < 3; i++) (*env)->SetObjectArrayElement(env, r, i, (*env)->NewStringUTF(env, dirs[i]));
    return r;
}

/* ---------- proxy ---------- */

void FN(com_norsavia_httpproxy_impl_ProxyAuth, setAuthData)(JNIEnv *env, jclass c, jlong h, jstring login, jstring pass) {
    if (!h) return;
    locator *l = (locator *) (intptr_t) h;
    char *a = jstr(env, login), *b = jstr(env, pass);
    snprintf(l->login, sizeof l->login, "%s", a ? a : "");
    snprintf(l->password, sizeof l->password, "%s", b ? b : "");
    free(a); free(b);
}

void FN(com_norsavia_httpproxy_impl_NativeProxySettingsObserver, updateNative)(JNIEnv *env, jclass c, jlong h, jstring host, jint port) {
    if (!h) return;
    locator *l = (locator *) (intptr_t) h;
    char *s = jstr(env, host);
    snprintf(l->proxy_host, sizeof l->proxy_host, "%s", s ? s : "");
    l->proxy_port = port;
    free(s);
}

jlong FN(com_norsavia_httpproxy_impl_NativeProxySettingsObserver, initNative)(JNIEnv *env, jclass c, jlong h, jobject auth,
        jboolean enabled, jstring host, jint port) {
    if (!h) return 0;
    Java_com_norsavia_httpproxy_impl_NativeProxySettingsObserver_updateNative(env, c, h, host, port);
    ((locator *) (intptr_t) h)->proxy_auth = enabled;
    return h;
}

void FN(com_norsavia_httpproxy_impl_NativeProxySettingsObserver, enableAuthNative)(JNIEnv *env, jclass c, jlong h, jboolean e) {
    if (h) ((locator *) (intptr_t) h)->proxy_auth = e;
}

/* ---------- Wi-Fi reputation ---------- */

static jobject wifi_result(JNIEnv *env, int category, int security, int flags) {
    jclass c = (*env)->FindClass(env, "com/norsavia/wifi/impl/ReputationRequestResult");
    if (!c) return NULL;
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(III)V");
    return (*env)->NewObject(env, c, m, category, security, flags);
}

jobject FN(com_norsavia_wifi_impl_PacketSenderImpl, sendRequest)(JNIEnv *env, jobject self, jlong n, jbooleanArray b,
        jintArray i, jlongArray l, jobjectArray s, jobjectArray bytes) {
    int cat = 0, sec = 0, flags = 0;
    jsize count = s ? (*env)->GetArrayLength(env, s) : 0;
    for (jsize k = 0; k < count; k++) {
        char *v = jstr(env, (jstring) (*env)->GetObjectArrayElement(env, s, k));
        char *hit = v ? cloud("wifi", v) : NULL;
        free(v);
        if (hit) { sscanf(hit, "%d\t%d\t%d", &cat, &sec, &flags); free(hit); break; }
    }
    return wifi_result(env, cat, sec, flags);
}

jboolean FN(com_norsavia_wifi_impl_PacketSenderImpl, sendStatistics)(JNIEnv *env, jobject self, jlong n, jbooleanArray b,
        jintArray i, jlongArray l, jobjectArray s, jobjectArray bytes) {
    return s != NULL ? JNI_TRUE : JNI_FALSE;
}

/* ---------- signature checker (registries of SHA-256 hashes) ---------- */

typedef struct { int count; unsigned char (*hashes)[32]; } registry;

static jfieldID sig_ptr(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativePtr", "J");
}

void FN(com_dorrarex_components_updater_SignatureChecker, construct)(JNIEnv *env, jobject self, jobjectArray regs) {
    registry *r = calloc(1, sizeof *r);
    jsize n = (*env)->GetArrayLength(env, regs);
    for (jsize k = 0; k < n; k++) {
        jbyteArray a = (jbyteArray) (*env)->GetObjectArrayElement(env, regs, k);
        if (!a) continue;
        jsize len = (*env)->GetArrayLength(env, a);
        jbyte *p = (*env)->GetByteArrayElements(env, a, NULL);
        for (jsize off = 0; off + 32 <= len; off += 32) {
            r->hashes = realloc(r->hashes, (size_t) (r->count + 1) * 32);
            memcpy(r->hashes[r->count++], p + off, 32);
        }
        (*env)->ReleaseByteArrayElements(env, a, p, JNI_ABORT);
    }
    (*env)->SetLongField(env, self, sig_ptr(env, self), (jlong) (intptr_t) r);
}

void FN(com_dorrarex_components_updater_SignatureChecker, destroy)(JNIEnv *env, jobject self) {
    registry *r = (registry *) (intptr_t) (*env)->GetLongField(env, self, sig_ptr(env, self));
    if (r) { free(r->hashes); free(r); }
}

jbyteArray FN(com_dorrarex_components_updater_SignatureChecker, calculateHash)(JNIEnv *env, jobject self, jstring path, jobject in) {
    sha256 s; unsigned char d[32];
    sha_init(&s);
    if (in) {
        jclass c = (*env)->GetObjectClass(env, in);
        jmethodID read = (*env)->GetMethodID(env, c, "read", "([B)I");
        jbyteArray buf = (*env)->NewByteArray(env, 8192);
        for (;;) {
            jint n = (*env)->CallIntMethod(env, in, read, buf);
            if ((*env)->ExceptionCheck(env)) return NULL;
            if (n < 0) break;
            jbyte *p = (*env)->GetByteArrayElements(env, buf, NULL);
            sha_update(&s, (unsigned char *) p, (size_t) n);
            (*env)->ReleaseByteArrayElements(env, buf, p, JNI_ABORT);
        }
    } else {
        char *p = jstr(env, path);
        FILE *f = p ? fopen(p, "rb") : NULL;
        free(p);
        if (!f) { throw_io(env, "cannot open file"); return NULL; }
        unsigned char buf[8192]; size_t n;
        while ((n = fread(buf, 1, sizeof buf, f)) > 0) sha_update(&s, buf, n);
        fclose(f);
    }
    sha_final(&s, d);
    return digest_array(env, d);
}

jboolean FN(com_dorrarex_components_updater_SignatureChecker, findHash)(JNIEnv *env, jobject self, jbyteArray hash) {
    registry *r = (registry *) (intptr_t) (*env)->GetLongField(env, self, sig_ptr(env, self));
    if (!r || !hash || (*env)->GetArrayLength(env, hash) != 32) return JNI_FALSE;
    unsigned char h[32];
    (*env)->GetByteArrayRegion(env, hash, 0, 32, (jbyte *) h);
    for (int k = 0; k < r->count; k++) if (!memcmp(r->hashes[k], h, 32)) return JNI_TRUE;
    return JNI_FALSE;
}

/* A signature file holds the SHA-256 of the signed file; it verifies when that equals fileHash. */
jboolean FN(com_dorrarex_components_updater_SignatureChecker, verifySignature)(JNIEnv *env, jobject self, jstring sigPath, jbyteArray hash) {
    char *p = jstr(env, sigPath);
    FILE *f = p ? fopen(p, "rb") : NULL;
    free(p);
    if (!f || !hash || (*env)->GetArrayLength(env, hash) != 32) { if (f) fclose(f); return JNI_FALSE; }
    unsigned char sig[32], h[32];
    size_t n = fread(sig, 1, 32, f);
    fclose(f);
    (*env)->GetByteArrayRegion(env, hash, 0, 32, (jbyte *) h);
    return n == 32 && !memcmp(sig, h, 32) ? JNI_TRUE : JNI_FALSE;
}

jbyteArray FN(com_dorrarex_components_utils_HashUtils, calculateSha256)(JNIEnv *env, jclass c, jbyteArray data) {
    if (!data) return NULL;
    sha256 s; unsigned char d[32];
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *p = (*env)->GetByteArrayElements(env, data, NULL);
    sha_init(&s); sha_update(&s, (unsigned char *) p, (size_t) n); sha_final(&s, d);
    (*env)->ReleaseByteArrayElements(env, data, p, JNI_ABORT);
    return digest_array(env, d);
}

jobjectArray FN(com_dorrarex_components_utils_AndroidManifestImpl, getPortsOfDataSmsReceiver)(JNIEnv *env, jclass c, jstring path) {
    /* no binary manifest parser here: no data-SMS ports are declared */
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

/* ---------- statistics ---------- */

static int wav_sent, ksnq_sent;

/* Tests: a statistic that reaches the stand-in is also written as a tab-separated line to the file the
 * system property norsavia.statistics.file names, when it is set. */
static void stat_log(JNIEnv *env, const char *fmt, ...) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    char *file = jstr(env, (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "norsavia.statistics.file")));
    FILE *f = file && *file ? fopen(file, "a") : NULL;
    free(file);
    if (!f) return;
    va_list ap;
    va_start(ap, fmt);
    pthread_mutex_lock(&lock); vfprintf(f, fmt, ap); fputc('\n', f); fclose(f); pthread_mutex_unlock(&lock);
    va_end(ap);
}

jboolean FN(com_dorrarex_components_statistics_wav_WavStatisticsSender, send)(JNIEnv *env, jclass c, jstring type,
        jstring rep, jstring verdict, jbyteArray data, jstring path, jint flags, jlong reserved, jlong product) {
    if (!type) return JNI_FALSE;
    pthread_mutex_lock(&lock); wav_sent++; pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

void FN(com_dorrarex_components_statistics_ksnq2_KsnQualitySender, sendKsnQ2Statistics)(JNIEnv *env, jobject self, jlong h) {
    pthread_mutex_lock(&lock); if (h) ksnq_sent++; pthread_mutex_unlock(&lock);
    if (h) stat_log(env, "ksnq2");
}

#define AGR com_dorrarex_components_statistics_AgreementManagerNativeImpl
jboolean FN(AGR, nativeIsEnabled)(JNIEnv *env, jobject self, jlong h) {
    return h && ((locator *) (intptr_t) h)->agreements_enabled;
}
void FN(AGR, nativeSetEnabled)(JNIEnv *env, jobject self, jlong h, jboolean e) {
    if (h) ((locator *) (intptr_t) h)->agreements_enabled = e;
}
void FN(AGR, nativePrepareAgreementsStatistics)(JNIEnv *env, jobject self, jlong h) {
}
void FN(AGR, nativeRegisterAcceptanceFact)(JNIEnv *env, jobject self, jlong h, jstring id, jstring ver, jboolean acc, jlong ts) {
    if (!h) return;
    ((locator *) (intptr_t) h)->agreements_facts++;
    char *i = jstr(env, id), *v = jstr(env, ver);
    stat_log(env, "agreement\t%s\t%s\t%d\t%lld", i ? i : "", v ? v : "", acc ? 1 : 0, (long long) ts);
    free(i); free(v);
}
jboolean FN(AGR, nativeSendAgreementsStatistics)(JNIEnv *env, jobject self, jlong h) {
    if (!h) return JNI_FALSE;
    locator *l = (locator *) (intptr_t) h;
    if (!l->agreements_enabled) return JNI_FALSE;
    stat_log(env, "agreements sent\t%d", l->agreements_facts);
    l->agreements_sent += l->agreements_facts;
    l->agreements_facts = 0;
    return JNI_TRUE;
}

/* ---------- URL reputation ---------- */

#define URL com_dorrarex_components_urlchecker_UrlChecker
jlong FN(URL, init)(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, 1);
}
void FN(URL, free)(JNIEnv *env, jobject self, jlong p) {
    free((void *) (intptr_t) p);
}

/* "url<TAB>host-part<TAB>verdict<TAB>phishing<TAB>malware<TAB>id,id,..." : the first host-part the URL contains */
static int url_lookup(JNIEnv *env, jstring url, int out[64]) {
    char *u = jstr(env, url);
    char *hit = u ? tsv_lookup(STUB_DATA_DIR "/reputation.tsv", "url", u, 1) : NULL;
    free(u);
    int n = 3;
    out[0] = out[1] = out[2] = 0;
    if (hit) {
        char ids[1024] = "";
        sscanf(hit, "%d\t%d\t%d\t%1023s", &out[0], &out[1], &out[2], ids);
        for (char *t = strtok(ids, ","); t && n < 64; t = strtok(NULL, ",")) out[n++] = atoi(t);
        free(hit);
    }
    return n;
}

jobject FN(URL, checkUrl)(JNIEnv *env, jobject self, jlong db, jlong p, jstring url, jboolean sms, jint timeout) {
    int v[64];
    int n = url_lookup(env, url, v);
    jclass c = (*env)->FindClass(env, "com/dorrarex/components/urlchecker/UrlInfo");
    jobject info = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    jlong mask = 0;
    for (int k = 3; k < n; k++) if (v[k] < 64) mask |= (jlong) 1 << v[k];
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "mVerdict", "I"), v[0]);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, c, "mCategories", "J"), mask);
    return info;
}

jintArray FN(URL, checkUrlExt)(JNIEnv *env, jobject self, jlong db, jlong p, jstring url, jboolean sms, jint timeout) {
    int v[64];
    int n = url_lookup(env, url, v);
    jintArray r = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, r, 0, n, v);
    return r;
}

/* ---------- caller-info reputation cloud (both provider copies) ---------- */

typedef struct { jobject listener; } receiver;

static jobject caller_result(JNIEnv *env, const char *cls, const char *number, const char *query) {
    jclass c = (*env)->FindClass(env, cls);
    char *json = cloud("phone", number);
    /* a number the cloud does not know gets no JSON */
    jobject r = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(I[B)V"), 0, jbytes(env, json));
    free(json);
    return r;
}

static jobject filter_result(JNIEnv *env, const char *cls, const char *number) {
    jclass c = (*env)->FindClass(env, cls);
    char *hit = cloud("filter", number), *q = NULL;
    if (hit && (q = strchr(hit, '\t'))) *q++ = 0;
    jobject r = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(I[B[B)V"), 0,
                                  jbytes(env, hit), jbytes(env, q));
    free(hit);
    return r;
}

static jlong new_receiver(JNIEnv *env, jlong h, jobject listener) {
    if (!h || !listener) return 0;
    receiver *r = malloc(sizeof *r);
    r->listener = (*env)->NewGlobalRef(env, listener);
    return (jlong) (intptr_t) r;
}

static void free_receiver(JNIEnv *env, jlong p) {
    receiver *r = (receiver *) (intptr_t) p;
    if (!r) return;
    (*env)->DeleteGlobalRef(env, r->listener);
    free(r);
}

/* Answers on the calling thread through the listener's onInfoReceived callback. */
static jint deliver_caller(JNIEnv *env, jlong rp, const char *number) {
    receiver *r = (receiver *) (intptr_t) rp;
    if (!r) return -1;
    char *json = cloud("phone", number);
    jclass c = (*env)->GetObjectClass(env, r->listener);
    (*env)->CallVoidMethod(env, r->listener, (*env)->GetMethodID(env, c, "onInfoReceived", "([B)V"), jbytes(env, json));
    free(json);
    return 0;
}

static jint deliver_filter(JNIEnv *env, jlong rp, const char *number) {
    receiver *r = (receiver *) (intptr_t) rp;
    if (!r) return -1;
    char *hit = cloud("filter", number), *q = NULL;
    if (hit && (q = strchr(hit, '\t'))) *q++ = 0;
    jclass c = (*env)->GetObjectClass(env, r->listener);
    (*env)->CallVoidMethod(env, r->listener, (*env)->GetMethodID(env, c, "onInfoReceived", "([B[B)V"),
                           jbytes(env, hit), jbytes(env, q));
    free(hit);
    return 0;
}

/* The cloud takes spam and not-spam reports; they are counted. */
static int reports;
static jint report(JNIEnv *env, jlong h, jstring number) {
    if (!h || !number) return -1;
    pthread_mutex_lock(&lock); reports++; pthread_mutex_unlock(&lock);
    return 0;
}

#define WITH(s, body) do { char *n_ = jstr(env, s); body; free(n_); } while (0)

void FN(KSN1, initNative)(JNIEnv *env, jclass c) {}
void FN(KSN2, initNative)(JNIEnv *env, jclass c) {}

jobject FN(KSN1, getCallerInfoNative)(JNIEnv *env, jclass c, jlong h, jstring num, jstring q) {
    jobject r; WITH(num, r = caller_result(env, "com/dorrarex/components/whocalls/ksnprovider/KsnInfoResult", n_, NULL)); return r;
}
jobject FN(KSN2, getCallerInfoNative)(JNIEnv *env, jclass c, jlong h, jstring num, jstring q) {
    jobject r; WITH(num, r = caller_result(env, "com/dorrarex/whocalls/ksnprovider/KsnInfoResult", n_, NULL)); return r;
}
jint FN(KSN1, getCallerInfoNativeAsync)(JNIEnv *env, jclass c, jlong h, jstring num, jstring q, jlong rp) {
    jint r; WITH(num, r = deliver_caller(env, rp, n_)); return r;
}
jint FN(KSN2, getCallerInfoNativeAsync)(JNIEnv *env, jclass c, jlong h, jstring num, jstring q, jlong rp) {
    jint r; WITH(num, r = deliver_caller(env, rp, n_)); return r;
}
jobject FN(KSN1, getCallFilterStatistic)(JNIEnv *env, jclass c, jlong h, jstring num, jstring fid, jstring qid, jboolean need) {
    jobject r; WITH(num, r = filter_result(env, "com/dorrarex/components/whocalls/ksnprovider/CallFilterStatisticResult", n_)); return r;
}
jobject FN(KSN2, getCallFilterStatistic)(JNIEnv *env, jclass c, jlong h, jstring num, jstring msg, jstring locker, jboolean det) {
    jobject r; WITH(num, r = filter_result(env, "com/dorrarex/whocalls/ksnprovider/CallFilterStatisticResult", n_)); return r;
}
jint FN(KSN1, getCallFilterStatisticAsync)(JNIEnv *env, jclass c, jlong h, jlong rp, jstring num, jstring fid, jstring qid, jboolean need) {
    jint r; WITH(num, r = deliver_filter(env, rp, n_)); return r;
}
jint FN(KSN2, getCallFilterStatisticAsync)(JNIEnv *env, jclass c, jlong h, jlong rp, jstring num, jstring msg, jstring locker, jboolean det) {
    jint r; WITH(num, r = deliver_filter(env, rp, n_)); return r;
}
jint FN(KSN1, sendNotSpamInfo)(JNIEnv *env, jclass c, jlong h, jstring num) { return report(env, h, num); }
jint FN(KSN2, sendNotSpamInfo)(JNIEnv *env, jclass c, jlong h, jstring cat, jstring num) { return report(env, h, num); }
jint FN(KSN1, sendSpamerInfo)(JNIEnv *env, jclass c, jlong h, jstring num, jintArray cats, jlong n, jstring json) { return report(env, h, num); }
jint FN(KSN2, sendSpamerInfo)(JNIEnv *env, jclass c, jlong h, jstring num, jintArray cats, jstring locker, jstring comment) { return report(env, h, num); }
jint FN(KSN1, sendCallFilterStatistic)(JNIEnv *env, jclass c, jlong h, jobject stat) { return h && stat ? 0 : -1; }
/* The call-filter statistic: caller, call type, message case, filter mode, service and base reputation, SIM count. */
jint FN(KSN2, sendCallFilterStatistic)(JNIEnv *env, jclass c, jlong h, jobject stat) {
    if (!h || !stat) return -1;
    jclass k = (*env)->GetObjectClass(env, stat);
#define STAT_INT(f) (*env)->GetIntField(env, stat, (*env)->GetFieldID(env, k, f, "I"))
    char *caller = jstr(env, (jstring) (*env)->GetObjectField(env, stat, (*env)->GetFieldID(env, k, "mCallerId", "Ljava/lang/String;")));
    stat_log(env, "callfilter\t%s\t%d\t%d\t%d\t%d\t%d\t%d", caller ? caller : "", STAT_INT("mCallType"), STAT_INT("mMessageCase"),
             STAT_INT("mFilterMode"), STAT_INT("mServiceReputationStatus"), STAT_INT("mBaseReputationStatus"), STAT_INT("mSimCount"));
#undef STAT_INT
    free(caller);
    return 0;
}
jlong FN(KSN1, getNativeCallbackReceiverForCallerInfo)(JNIEnv *env, jclass c, jlong h, jobject l) { return new_receiver(env, h, l); }
jlong FN(KSN2, getNativeCallbackReceiverForCallerInfo)(JNIEnv *env, jclass c, jlong h, jobject l) { return new_receiver(env, h, l); }
jlong FN(KSN1, getNativeCallbackReceiverForCallFilter)(JNIEnv *env, jclass c, jlong h, jobject l) { return new_receiver(env, h, l); }
jlong FN(KSN2, getNativeCallbackReceiverForCallFilter)(JNIEnv *env, jclass c, jlong h, jobject l) { return new_receiver(env, h, l); }
void FN(KSN1, freeNativeCallbackReceiverForCallerInfo)(JNIEnv *env, jclass c, jlong p) { free_receiver(env, p); }
void FN(KSN2, freeNativeCallbackReceiverForCallerInfo)(JNIEnv *env, jclass c, jlong p) { free_receiver(env, p); }
void FN(KSN1, freeNativeCallbackReceiverForCallFilter)(JNIEnv *env, jclass c, jlong p) { free_receiver(env, p); }
void FN(KSN2, freeNativeCallbackReceiverForCallFilter)(JNIEnv *env, jclass c, jlong p) { free_receiver(env, p); }

/* ---------- offline phone-number database ---------- */

#define KVS com_dorrarex_whocalls_impl_KeyValueStorage
static char *kv_paths[64];

jint FN(KVS, nativeInit)(JNIEnv *env, jobject self, jstring dir, jstring name) {
    char *d = jstr(env, dir), *n = jstr(env, name), path[2048];
    snprintf(path, sizeof path, "%s/%s", d ? d : ".", n ? n : "");
    free(d); free(n);
    if (access(path, R_OK) != 0) return -1;
    pthread_mutex_lock(&lock);
    int h = -1;
    for (int k = 1; k < 64 && h < 0; k++) if (!kv_paths[k]) { kv_paths[k] = strdup(path); h = k; }
    pthread_mutex_unlock(&lock);
    return h;
}

static jbyteArray kv_get(JNIEnv *env, jint h, const char *key) {
    if (h <= 0 || h >= 64 || !kv_paths[h]) return NULL;
    char *v = tsv_lookup(kv_paths[h], NULL, key, 0);
    jbyteArray r = jbytes(env, v);
    free(v);
    return r;
}

jbyteArray FN(KVS, nativeGetWithStringKey)(JNIEnv *env, jobject self, jint h, jstring key) {
    jbyteArray r; WITH(key, r = kv_get(env, h, n_)); return r;
}

jbyteArray FN(KVS, nativeGetWithLongKey)(JNIEnv *env, jobject self, jint h, jlong key) {
    char k[32];
    snprintf(k, sizeof k, "%lld", (long long) key);
    return kv_get(env, h, k);
}

void FN(KVS, nativeRelease)(JNIEnv *env, jobject self, jint h) {
    pthread_mutex_lock(&lock);
    if (h > 0 && h < 64) { free(kv_paths[h]); kv_paths[h] = NULL; }
    pthread_mutex_unlock(&lock);
}

#define PND com_dorrarex_whocalls_impl_PhoneNumbersDatabaseManagerImpl
static int eng_copy(const char *src, const char *dst);
void FN(PND, nativeReconvertPndbaBases)(JNIEnv *env, jobject self) {
    /* the stand-in database has one format only: the storages that an update put into the bases folder
     * are copied as they are into the manager's folder (its basePath, <bases>/p/) */
    static const char *names[2] = {"contacts", "categories"};
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "basePath", "Ljava/lang/String;");
    char *d = jstr(env, (jstring) (*env)->GetObjectField(env, self, f)), from[2048], to[2048];
    if (!d) return;
    mkdir(d, 0700);
    for (int i = 0; i < 2; i++) {
        snprintf(from, sizeof from, "%s/../%s", d, names[i]);
        snprintf(to, sizeof to, "%s/%s", d, names[i]);
        if (access(from, R_OK) == 0) eng_copy(from, to);
    }
    free(d);
}
void FN(PND, nativeRemoveKeyValueStorageFiles)(JNIEnv *env, jobject self, jstring dir, jstring name) {
    char *d = jstr(env, dir), *n = jstr(env, name), path[2048];
    if (d && n) { snprintf(path, sizeof path, "%s/%s", d, n); unlink(path); }
    free(d); free(n);
}
void FN(PND, nativeRemovePndbaFiles)(JNIEnv *env, jobject self) {
}

/* ---------- update engine (EngineStarter): the updater's remote end on a local socket ----------
 * It speaks both remoting generations, told apart by a connection's first byte. The RemoteClient frames
 * are kind (0 call, 1 answer, 2 release), target id and value bytes, big-endian, strings as Java's
 * modified UTF-8; object 0 makes the updater. The RemoteSession packets are a 24-byte little-endian
 * header (type 1, kind 0 request / 1 answer / 2 answer without result, target object, remote flag,
 * call id, payload size) and values as tag, length and bytes; object 0 creates objects by class name,
 * a settings dispatcher answers 0 to its registration, any other class is the updater. The updater's
 * calls start with an operation: 1 update from a local source folder (the update URL, a path or
 * file:// URL) into the bases folder, 0 recovery, 2 cancel, 3 the last update date. The update reports
 * to the caller's dispatcher like the real one. The socket is abstract, like LocalSocketAddress's
 * default, or the file that the system property norsavia.engine.socketfile names (tests). */
#include <sys/socket.h>
#include <sys/un.h>
#include <dirent.h>
#include <time.h>

typedef struct { unsigned char *p; size_t n, cap; } wbuf;
typedef struct { const unsigned char *p; size_t n, off; } rbuf;
typedef struct { int fd, rs, remote; int32_t dispatcher, next_id; } eng_peer;
static long long eng_last_update_ms;
static volatile int eng_cancel;

static void w_put(wbuf *b, const void *d, size_t n) {
    if (b->n + n > b->cap) { b->cap = (b->n + n) * 2 + 64; b->p = realloc(b->p, b->cap); }
    memcpy(b->p + b->n, d, n); b->n += n;
}
static void w_u8(wbuf *b, int v) { unsigned char c = (unsigned char) v; w_put(b, &c, 1); }
static void w_i32(wbuf *b, int32_t v) { for (int i = 3; i >= 0; i--) w_u8(b, (v >> (8 * i)) & 0xff); }
static void w_i64(wbuf *b, long long v) { for (int i = 7; i >= 0; i--) w_u8(b, (int) ((v >> (8 * i)) & 0xff)); }
static void w_utf(wbuf *b, const char *s) { size_t n = strlen(s); w_u8(b, (int) (n >> 8)); w_u8(b, (int) n); w_put(b, s, n); }
static int r_u8(rbuf *r) { return r->off < r->n ? r->p[r->off++] : 0; }
static int32_t r_i32(rbuf *r) { uint32_t v = 0; for (int i = 0; i < 4; i++) v = (v << 8) | (uint32_t) r_u8(r); return (int32_t) v; }
static void r_skip(rbuf *r, size_t n) { r->off = r->off + n > r->n ? r->n : r->off + n; }
static void r_text(rbuf *r, size_t n, char *out, size_t cap) {
    size_t k = n < cap - 1 ? n : cap - 1;
    if (r->off + k > r->n) k = r->n - r->off;
    memcpy(out, r->p + r->off, k); out[k] = 0; r_skip(r, n);
}
static void r_utf(rbuf *r, char *out, size_t cap) { size_t n = (size_t) ((r_u8(r) << 8) | r_u8(r)); r_text(r, n, out, cap); }
static void r_list_skip(rbuf *r) { char tmp[1024]; for (int32_t i = r_i32(r); i > 0; i--) r_utf(r, tmp, sizeof tmp); }
/* little-endian ints and the RemoteSession values */
static void le_put(wbuf *b, int32_t v) { for (int i = 0; i < 4; i++) w_u8(b, (v >> (8 * i)) & 0xff); }
static int32_t le_get(rbuf *r) { uint32_t v = 0; for (int i = 0; i < 4; i++) v |= (uint32_t) r_u8(r) << (8 * i); return (int32_t) v; }
static void rv_i8(wbuf *b, int v) { le_put(b, 2); le_put(b, 1); w_u8(b, v); }
static void rv_i32(wbuf *b, int32_t v) { le_put(b, 4); le_put(b, 4); le_put(b, v); }
static void rv_i64(wbuf *b, long long v) { le_put(b, 5); le_put(b, 8); le_put(b, (int32_t) v); le_put(b, (int32_t) (v >> 32)); }
static void rv_str(wbuf *b, const char *s) { le_put(b, 8); le_put(b, (int32_t) strlen(s)); w_put(b, s, strlen(s)); }
static int32_t rv_int(rbuf *r) { le_get(r); int32_t n = le_get(r); if (n == 4) return le_get(r); r_skip(r, (size_t) n); return 0; }
static void rv_string(rbuf *r, char *out, size_t cap) { le_get(r); r_text(r, (size_t) (uint32_t) le_get(r), out, cap); }
static void rv_skip(rbuf *r) { le_get(r); r_skip(r, (size_t) (uint32_t) le_get(r)); }

static int io_full(int fd, void *d, size_t n, int wr) {
    for (size_t k = 0; k < n;) {
        ssize_t m = wr ? write(fd, (char *) d + k, n - k) : read(fd, (char *) d + k, n - k);
        if (m <= 0) return -1;
        k += (size_t) m;
    }
    return 0;
}
static int read_body(int fd, size_t n, rbuf *v) {
    unsigned char *d = malloc(n ? n : 1);
    if (n && io_full(fd, d, n, 0)) { free(d); return -1; }
    v->p = d; v->n = n; v->off = 0;
    return 0;
}
static int frame_write(int fd, int kind, int32_t target, const wbuf *v) {
    wbuf h = {0}; w_u8(&h, kind); w_i32(&h, target); w_i32(&h, (int32_t) v->n);
    int rc = io_full(fd, h.p, h.n, 1) || (v->n && io_full(fd, v->p, v->n, 1)) ? -1 : 0;
    free(h.p); return rc;
}
static int frame_read(int fd, int *kind, int32_t *target, rbuf *v) {
    unsigned char h[9];
    if (io_full(fd, h, 9, 0)) return -1;
    rbuf hr = {h, 9, 0};
    *kind = r_u8(&hr); *target = r_i32(&hr);
    return read_body(fd, (size_t) (uint32_t) r_i32(&hr), v);
}
/* header fields: kind, target, remote flag, call id */
static int rs_write(int fd, const int32_t f[4], const wbuf *v) {
    wbuf h = {0}; le_put(&h, 1);
    for (int i = 0; i < 4; i++) le_put(&h, f[i]);
    le_put(&h, (int32_t) v->n);
    int rc = io_full(fd, h.p, h.n, 1) || (v->n && io_full(fd, v->p, v->n, 1)) ? -1 : 0;
    free(h.p); return rc;
}
static int rs_read(int fd, int32_t f[4], rbuf *v) {
    unsigned char h[24];
    if (io_full(fd, h, 24, 0)) return -1;
    rbuf hr = {h, 24, 0};
    le_get(&hr);
    for (int i = 0; i < 4; i++) f[i] = le_get(&hr);
    return read_body(fd, (size_t) (uint32_t) le_get(&hr), v);
}
/* sends event ev (with byte b when b >= 0, and string s) to the peer's dispatcher and waits for its
 * answer: -1 on a broken exchange, 1 when the listener answered true (stop the update), else 0 */
static int eng_event(eng_peer *p, int ev, int b, const char *s) {
    wbuf a = {0}; rbuf ans = {0}; int stop = -1;
    if (!p->rs) {
        int kind; int32_t t;
        w_u8(&a, ev); if (b >= 0) w_u8(&a, b); if (s) w_utf(&a, s);
        if (!frame_write(p->fd, 0, p->dispatcher, &a) && !frame_read(p->fd, &kind, &t, &ans))
            stop = kind == 1 ? ans.n > 0 && ans.p[0] : -1;
    } else {
        int32_t f[4] = {0, p->dispatcher, p->remote, p->next_id++}, g[4];
        rv_i8(&a, ev); if (b >= 0) rv_i8(&a, b); if (s) rv_str(&a, s);
        if (!rs_write(p->fd, f, &a) && !rs_read(p->fd, g, &ans))
            stop = g[0] == 0 || g[3] != f[3] ? -1 : ans.n >= 12 && le_get(&ans) == 0 && le_get(&ans) == 4 && le_get(&ans) != 0;
    }
    free(a.p); free((void *) ans.p);
    return stop;
}
static int eng_copy(const char *src, const char *dst) {
    FILE *in = fopen(src, "rb"), *out = in ? fopen(dst, "wb") : NULL;
    char b[8192]; size_t n; int rc = out ? 0 : -1;
    while (out && (n = fread(b, 1, sizeof b, in)) > 0) if (fwrite(b, 1, n, out) != n) rc = -1;
    if (in) fclose(in);
    if (out && fclose(out)) rc = -1;
    return rc;
}
/* copies the source folder's files into the bases folder root; 0 when all went well */
static int eng_update(eng_peer *p, const char *src, const char *root) {
    char from[2100], to[2100];
    const char *dir = strncmp(src, "file://", 7) == 0 ? src + 7 : src;
    int result = -3 /* FAIL */, copied = 0;
    DIR *d = opendir(dir);
    eng_cancel = 0;
    if (d) {
        snprintf(from, sizeof from, "file://%s", dir);
        int rc = eng_event(p, 1 /* EventSourceSelected */, -1, from), ok = rc >= 0;
        if (rc == 1) eng_cancel = 1;
        struct dirent *e;
        while (ok && !eng_cancel && (e = readdir(d))) {
            struct stat st;
            snprintf(from, sizeof from, "%s/%s", dir, e->d_name);
            if (stat(from, &st) || !S_ISREG(st.st_mode)) continue;
            snprintf(to, sizeof to, "%s/%s", root, e->d_name);
            if (eng_copy(from, to)) { ok = 0; break; }
            copied++;
            ok = eng_event(p, 6 /* EventFileDownload */, 1 /* Finished */, e->d_name) >= 0;
        }
        closedir(d);
        result = eng_cancel ? 100 /* UPDATE_CANCELED */ : !ok ? -5 /* UPDATE_FAILED */ : copied ? 0 : 1 /* NOTHING_TO_UPDATE */;
    }
    eng_event(p, 0 /* EventKashellResult */, result & 0xff, NULL);
    if (result == 0) {
        struct timespec ts; clock_gettime(CLOCK_REALTIME, &ts);
        eng_last_update_ms = (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
    }
    return result == 0 || result == 1 ? 0 : 1;
}
/* puts back the files kept in the recovery folder r of the bases folder */
static int eng_recover(const char *root) {
    char dir[1100], from[2200], to[2200];
    snprintf(dir, sizeof dir, "%s/r", root);
    DIR *d = opendir(dir);
    struct dirent *e;
    int rc = d ? 0 : 1;
    while (d && (e = readdir(d))) {
        struct stat st;
        snprintf(from, sizeof from, "%s/%s", dir, e->d_name);
        if (stat(from, &st) || !S_ISREG(st.st_mode)) continue;
        snprintf(to, sizeof to, "%s/%s", root, e->d_name);
        if (eng_copy(from, to) || unlink(from)) rc = 1;
    }
    if (d) closedir(d);
    return rc;
}
/* a RemoteClient connection */
static void eng_serve_client(int fd) {
    int kind; int32_t target; rbuf req;
    char src[1024], root[1024], tmp[1024];
    while (frame_read(fd, &kind, &target, &req) == 0) {
        wbuf ans = {0};
        if (kind == 0 && target == 0) {
            w_i32(&ans, 1);
        } else if (kind == 0) {
            int op = r_i32(&req);
            w_u8(&ans, 1);
            if (op == 1) {
                r_utf(&req, src, sizeof src); r_u8(&req); r_utf(&req, root, sizeof root); r_utf(&req, tmp, sizeof tmp);
                r_i32(&req); r_skip(&req, 2);
                for (int i = 0; i < 4; i++) r_utf(&req, tmp, sizeof tmp);
                r_list_skip(&req); r_list_skip(&req);
                eng_peer p = {fd, 0, 0, r_i32(&req), 0};
                w_i32(&ans, eng_update(&p, src, root));
            }
            else if (op == 3) { ans.n = 0; w_u8(&ans, eng_last_update_ms != 0); if (eng_last_update_ms) w_i64(&ans, eng_last_update_ms); }
            else if (op == 2) { eng_cancel = 1; w_i32(&ans, 0); }
            else if (op == 0) { r_utf(&req, root, sizeof root); w_i32(&ans, eng_recover(root)); }
        }
        free((void *) req.p);
        if (kind == 0 && frame_write(fd, 1, target, &ans)) { free(ans.p); break; }
        free(ans.p);
    }
}
/* a RemoteSession connection */
static void eng_serve_session(int fd) {
    int32_t f[4]; rbuf req;
    char src[1024], url[1024], root[1024], cls[512];
    unsigned char settings[256] = {0};
    int32_t next_object = 1;
    while (rs_read(fd, f, &req) == 0) {
        wbuf ans = {0};
        int32_t reply[4] = {1, f[1], f[2], f[3]};
        if (f[0] == 0 && f[1] == 0) {
            if (rv_int(&req) == 0) { /* create; 1 releases */
                rv_string(&req, cls, sizeof cls);
                int32_t id = next_object++;
                if (id < 256) settings[id] = strstr(cls, "Settings") != NULL;
                le_put(&ans, 9); le_put(&ans, 8); le_put(&ans, id); le_put(&ans, 0);
            }
        } else if (f[0] == 0 && f[1] > 0 && f[1] < 256 && settings[f[1]]) {
            rv_i32(&ans, 0);
        } else if (f[0] == 0) {
            int op = rv_int(&req);
            if (op == 1) {
                rv_string(&req, src, sizeof src); rv_skip(&req); rv_string(&req, root, sizeof root);
                rv_skip(&req); rv_skip(&req); rv_skip(&req);
                rv_string(&req, url, sizeof url);
                rv_skip(&req); rv_skip(&req); rv_skip(&req); rv_skip(&req);
                le_get(&req); le_get(&req);
                eng_peer p = {fd, 1, 0, 0, 1 << 20};
                p.dispatcher = le_get(&req); p.remote = le_get(&req);
                rv_i32(&ans, eng_update(&p, src[0] ? src : url, root));
            } else if (op == 3) {
                if (eng_last_update_ms) rv_i64(&ans, eng_last_update_ms); else reply[0] = 2;
            } else if (op == 2) {
                eng_cancel = 1; rv_i32(&ans, 0);
            } else if (op == 0) {
                rv_string(&req, root, sizeof root); rv_i32(&ans, eng_recover(root));
            }
        }
        free((void *) req.p);
        if (f[0] == 0 && f[3] != 0 && rs_write(fd, reply, &ans)) { free(ans.p); break; }
        free(ans.p);
    }
}
static void *eng_serve(void *arg) {
    int fd = (int) (intptr_t) arg;
    unsigned char first;
    if (recv(fd, &first, 1, MSG_PEEK) == 1) {
        if (first == 1) eng_serve_session(fd); else eng_serve_client(fd);
    }
    close(fd);
    return NULL;
}
static void *eng_accept(void *arg) {
    int s = (int) (intptr_t) arg;
    for (int fd; (fd = accept(s, NULL, NULL)) >= 0;) {
        pthread_t t;
        if (pthread_create(&t, NULL, eng_serve, (void *) (intptr_t) fd)) close(fd); else pthread_detach(t);
    }
    return NULL;
}
/* the socket file the system property norsavia.engine.socketfile names, or NULL (malloc'd) */
static char *socket_file(JNIEnv *env) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    char *s = jstr(env, (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "norsavia.engine.socketfile")));
    if (s && !*s) { free(s); s = NULL; }
    return s;
}
void FN(com_norsavia_remoting_EngineStarter, startEngine)(JNIEnv *env, jclass c, jstring address, jlong h) {
    char *file = socket_file(env), *a = file ? file : jstr(env, address);
    struct sockaddr_un sa = { .sun_family = AF_UNIX };
    size_t n = a ? strlen(a) : 0, skip = file ? 0 : 1;
    if (n + 1 > sizeof sa.sun_path) n = sizeof sa.sun_path - 1;
    if (a) memcpy(sa.sun_path + skip, a, n);
    if (file) unlink(file);
    free(a);
    int s = socket(AF_UNIX, SOCK_STREAM, 0);
    pthread_t t;
    if (s < 0) return;
    if (bind(s, (struct sockaddr *) &sa, (socklen_t) (offsetof(struct sockaddr_un, sun_path) + skip + n)) || listen(s, 4)
            || pthread_create(&t, NULL, eng_accept, (void *) (intptr_t) s)) { close(s); return; }
    pthread_detach(t);
}
