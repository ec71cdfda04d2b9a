/*
 * Stand-in for the app's native library "mylog": FFmpegcmd.mylog(String...) runs Debian's ffmpeg
 * program with the given strings as its argv (the first is the program's name, as for ffmpeg's
 * main), waits for it and returns its exit status, or -1 if it could not be started.
 */
#include <jni.h>
#include <fcntl.h>
#include <spawn.h>
#include <stdlib.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

JNIEXPORT jint JNICALL Java_com_calradex_removelogo_FFmpegcmd_mylog(JNIEnv *env, jclass cls,
        jobjectArray args) {
    jsize argc = (*env)->GetArrayLength(env, args);
    char **argv = calloc(argc + 1, sizeof(char *));
    jstring *strings = calloc(argc, sizeof(jstring));
    for (jsize i = 0; i < argc; i++) {
        strings[i] = (*env)->GetObjectArrayElement(env, args, i);
        argv[i] = (char *) (*env)->GetStringUTFChars(env, strings[i], NULL);
    }
    /* The library runs inside an app: ffmpeg gets no terminal input. */
    posix_spawn_file_actions_t actions;
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_addopen(&actions, 0, "/dev/null", O_RDONLY, 0);
    pid_t pid;
    int status = -1;
    if (argc > 0 && posix_spawnp(&pid, "ffmpeg", &actions, NULL, argv, environ) == 0
            && waitpid(pid, &status, 0) == pid && WIFEXITED(status)) {
        status = WEXITSTATUS(status);
    } else {
        status = -1;
    }
    posix_spawn_file_actions_destroy(&actions);
    for (jsize i = 0; i < argc; i++) {
        (*env)->ReleaseStringUTFChars(env, strings[i], argv[i]);
    }
    free(strings);
    free(argv);
    return status;
}
