// Stand-in for the iFlytek speech SDK: a synthesis error (this stand-in never fails, so completion carries null).
package com.iflytek.cloud.speech;

public class SpeechError {
}
