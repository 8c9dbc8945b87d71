// Stand-in for com.kwai.kanas.interfaces.KanasLogger (Kwai Kanas log SDK, not served): only named as a type.
package com.kwai.kanas.interfaces;

public interface KanasLogger {
}
