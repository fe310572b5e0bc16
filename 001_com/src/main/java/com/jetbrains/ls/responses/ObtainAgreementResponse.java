package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement request: its code, message and the agreement text. */
public class ObtainAgreementResponse extends AbstractResponse {
}
