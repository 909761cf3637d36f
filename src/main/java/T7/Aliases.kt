package T7

// R8-shortened names of Kotlin's function types, as the decompiled lambdas name them.
typealias a_2 = () -> Any?
typealias c_2 = (Any?) -> Any?
