package app.marker2;

import kotlin.Metadata;

@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lx1/e;", "Lx1/b;", "kotlin-stdlib"}, k = 1, mv = {1, 8, 0})
public interface DeepMarker extends ChainedMarker {
}
