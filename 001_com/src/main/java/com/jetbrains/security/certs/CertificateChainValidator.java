package com.jetbrains.security.certs;

import com.intellij.ide.runtime.Context;
import com.intellij.integrity.checks.core.IntegrityException;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.codec.ChainException;
import com.jetbrains.crypto.codec.ValidatedCertificate;
import com.jetbrains.crypto.codec.core.crypto.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private final ChainException source;
  private static Context[] loader;
  private static final String[] encoded;
  private static final String[] decoded;

  // Decodes the encoded string table.
  static {
    String[] strings = new String[8];
    int index = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0005';
    Context[] contexts = new Context[3];
    int offset = -1;
    setLoader(contexts);
    decode: while (true) {
      int seed = 108;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseSnapshot = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitSnapshot = limit;
            char[] bufferSnapshot = buffer;
            int maskSnapshot = mask;
            limit = limitSnapshot;
            if (limitSnapshot <= pos) {
              String decodedChunk = new String(buffer).intern();
              int limitValue = limit;
              switch (currentPhase) {
                case 0:
                  strings[index++] = decodedChunk;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encoded = strings;
                  decoded = new String[8];
                  break decode;
                default:
                  strings[index++] = decodedChunk;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue decode;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = 'P';
                  offset = -1;
                  break;
              }
              seed = 25;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorMask = mask;
          char[] work = buffer;
          int workPos = pos;
          while (true) {
            char[] out = work;
            int outPos = workPos;
            int outMask = xorMask;
            char ch = work[workPos];
            int salt;
            switch (pos % 7) {
              case 0:
                salt = 40;
                break;
              case 1:
                salt = 74;
                break;
              case 2:
                salt = 7;
                break;
              case 3:
                salt = 82;
                break;
              case 4:
                salt = 73;
                break;
              case 5:
                salt = 5;
                break;
              default:
                salt = 37;
                break;
            }
            out[outPos] = (char) (ch ^ (outMask ^ salt));
            pos++;
            if (mask != 0) {
              pending = 1;
              break;
            }
            xorMask = mask;
            work = buffer;
            workPos = mask;
          }
        }
      }
    }
  }

  public CertificateChainValidator(ChainException source) {
    this.source = source;
  }

  @NotNull
  protected Object loadRootCertificate(long key) throws Exception {
    try {
      Object[] factoryArgs = ReflectionBridge.args(decrypt(-949995360 - 24749, -949995360 - 32618, (int) key));
      Method getFactory = ReflectionBridge.method(-1406123970459246799L, key);
      Object factory;
      try {
        factory = getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object holder = ReflectionBridge.field(-1406907465771466242L, key).get(this);
      Object[] streamArgs = ReflectionBridge.args(new ByteArrayInputStream((byte[]) ReflectionBridge.field(-1254071266766174805L, key).get(holder)));
      Method generate = ReflectionBridge.method(-1405994709116609496L, key);
      try {
        return (Certificate) generate.invoke(factory, streamArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Checks the RSA key with a random challenge.
  private static Supplier<Boolean> rsaKeyCheck(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long key = 123352575105050L;
        long powKey = key ^ 0x11206ed072a6L;
        Context[] contexts = getLoader();
        Object[] lengthArgs = ReflectionBridge.emptyArgs();
        Method bitLength = ReflectionBridge.method(-2631991007852666606L, key);
        int bits;
        try {
          bits = (Integer) bitLength.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        BigInteger challenge = new BigInteger(Math.max(bits >> 1, 128), new Random());
        Context[] guard = contexts;
        boolean matches;
        result: {
          reject: {
            decide: {
              IntegrityException failure;
              try {
                Object[] firstArgs = ReflectionBridge.args(challenge);
                Method first = ReflectionBridge.method(-2632013364906238714L, key);
                Object firstResult;
                try {
                  firstResult = first.invoke(modulus, firstArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                Object[] secondArgs = ReflectionBridge.args(modulus);
                Method second = ReflectionBridge.method(-2631314741434732057L, key);
                Object secondResult;
                try {
                  secondResult = second.invoke(firstResult, secondArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                Object[] equalsArgs = ReflectionBridge.args(secondResult);
                Method equalsMethod = ReflectionBridge.method(-2631498848655218042L, key);
                try {
                  matches = (Boolean) equalsMethod.invoke(challenge, equalsArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                if (guard == null) {
                  break decide;
                }
                if (!matches) {
                  break reject;
                }
              } catch (IntegrityException e) {
                try {
                  throw forward(e);
                } catch (IntegrityException inner) {
                  failure = inner;
                  throw forward(failure);
                }
              }
              try {
                Object[] powArgs = ReflectionBridge.args(exponent, modulus);
                Method pow = ReflectionBridge.method(-2631835410567132128L, key);
                Object expected;
                try {
                  expected = pow.invoke(challenge, powArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                Object[] customArgs = ReflectionBridge.args(challenge, exponent, powKey, modulus);
                Method customPow = ReflectionBridge.method(-2631877219230659570L, key);
                Object actual;
                try {
                  actual = customPow.invoke(null, customArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                Object[] compareArgs = ReflectionBridge.args(actual);
                Method compare = ReflectionBridge.method(-2631498848655218042L, key);
                try {
                  matches = (Boolean) compare.invoke(expected, compareArgs);
                  break decide;
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
              } catch (IntegrityException e) {
                failure = e;
              }
              throw forward(failure);
            }
            try {
              if (guard == null) {
                break result;
              }
              if (matches) {
                matches = true;
                break result;
              }
            } catch (IntegrityException e) {
              throw forward(e);
            }
          }
          matches = false;
        }
        return matches;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  @NotNull
  public final Object validateChain(byte[] certificateBytes, Collection intermediates, long key, boolean strict) throws Exception {
    try {
      long rootKey = key ^ 0x1597cb9e3565L;
      long algorithmKey = key ^ 0x105f2f475f04L;
      long keyParamsKey = key ^ 0x78ac46e3b397L;
      long verifyKey = key ^ 0x64fad191b95L;
      long resultKey = key ^ 0x150cee674198L;
      Object[] factoryArgs = ReflectionBridge.args(decrypt(214037310 - 4263, -214037310 - -28688, (int) key));
      Method getFactory = ReflectionBridge.method(-2803099182229657004L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      CertificateFactory certificateFactory = factory;
      Context[] contexts = getLoader();
      Object holder = ReflectionBridge.field(-2802157563393149797L, key).get(this);
      Object[] crlArgs = ReflectionBridge.args(new ByteArrayInputStream((byte[]) ReflectionBridge.field(-2629234500832452115L, key).get(holder)));
      Method generateCrls = ReflectionBridge.method(-2803057262359437671L, key);
      Collection crls;
      try {
        crls = (Collection) generateCrls.invoke(certificateFactory, crlArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Collection revocationLists = crls;
      Object[] certificateArgs = ReflectionBridge.args(new ByteArrayInputStream(certificateBytes));
      Method generateCertificate = ReflectionBridge.method(-2802942295671264947L, key);
      Object generated;
      try {
        generated = generateCertificate.invoke(certificateFactory, certificateArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      X509Certificate certificate = (X509Certificate) generated;
      Set certificates = new HashSet<>();
      certificates.add(certificate);
      Context[] guard = contexts;
      boolean valid = false;
      int reason = 0;
      try {
        Object[] rootArgs = ReflectionBridge.args(rootKey);
        Method loadRoot = ReflectionBridge.method(-2802124764694135640L, key);
        Object root;
        try {
          root = loadRoot.invoke(this, rootArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        X509Certificate rootCertificate = (X509Certificate) root;
        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = ReflectionBridge.args(certificate);
        Method setCertificate = ReflectionBridge.method(-2801796343656566191L, key);
        try {
          setCertificate.invoke(selector, selectorArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCertificate,
            null)), selector);
        configure: {
          PKIXBuilderParameters target;
          Object value;
          applyValue: {
            readValue: {
              Exception failure;
              try {
                target = parameters;
                value = guard;
                if (key <= 0L) {
                  break applyValue;
                }
                if (value == null) {
                  break readValue;
                }
                try {
                  Object[] flagArgs = ReflectionBridge.args(false);
                  Method setFlag = ReflectionBridge.method(-2801714212019571381L, key);
                  PKIXBuilderParameters flagTarget = target;
                  try {
                    setFlag.invoke(flagTarget, flagArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  if (!strict) {
                    target = parameters;
                    break readValue;
                  }
                  break configure;
                } catch (Exception e) {
                  failure = e;
                }
              } catch (Exception e) {
                try {
                  throw forward(e);
                } catch (Exception inner) {
                  failure = inner;
                }
              }
              throw forward(failure);
            }
            Object[] valueArgs = ReflectionBridge.emptyArgs();
            Method readFromCertificate = ReflectionBridge.method(-2801598822684298118L, key);
            try {
              value = readFromCertificate.invoke(certificate, valueArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          Object[] applyArgs = ReflectionBridge.args(value);
          Method applyToParameters = ReflectionBridge.method(-2801554298991697896L, key);
          PKIXBuilderParameters applyTarget = target;
          try {
            applyToParameters.invoke(applyTarget, applyArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        Iterator iterator = intermediates.iterator();
        chainLoop: while (true) {
          Object builderSource;
          buildPath: {
            addStore: {
              if (iterator.hasNext()) {
                byte[] encodedCertificate = (byte[]) iterator.next();
                do {
                  try {
                    Object[] intermediateArgs = ReflectionBridge.args(new ByteArrayInputStream(encodedCertificate));
                    Method generateIntermediate = ReflectionBridge.method(-2802942295671264947L, key);
                    Certificate intermediate;
                    try {
                      intermediate = (Certificate) generateIntermediate.invoke(certificateFactory, intermediateArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    certificates.add(intermediate);
                    builderSource = guard;
                    if (key <= 0L) {
                      break buildPath;
                    }
                    if (builderSource == null) {
                      break addStore;
                    }
                    if (guard != null) {
                      continue chainLoop;
                    }
                  } catch (Exception e) {
                    throw forward(e);
                  }
                } while (key < 0L);
              }
              Object[] storeArgs = ReflectionBridge.args(decrypt(214037310 - 4266, -214037310 - -3410, (int) key),
                  new CollectionCertStoreParameters(certificates));
              Method getStore = ReflectionBridge.method(-2802024476584152975L, key);
              Object store;
              try {
                store = getStore.invoke(null, storeArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] addStoreArgs = ReflectionBridge.args(store);
              Method addCertStore = ReflectionBridge.method(-2801472190558200086L, key);
              try {
                addCertStore.invoke(parameters, addStoreArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            Object[] builderArgs = ReflectionBridge.args(decrypt(214037310 - 4265, 214037310 + 2207, (int) key));
            Method getBuilder = ReflectionBridge.method(-2802001312987817432L, key);
            try {
              builderSource = getBuilder.invoke(null, builderArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          Object[] buildArgs = ReflectionBridge.args(parameters);
          Method build = ReflectionBridge.method(-2801404612564184067L, key);
          Object builder = builderSource;
          Object buildResult;
          try {
            buildResult = build.invoke(builder, buildArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] pathArgs = ReflectionBridge.emptyArgs();
          Method getPath = ReflectionBridge.method(-2801361598921225927L, key);
          CertPath path;
          try {
            path = (CertPath) getPath.invoke(buildResult, pathArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Exception failure;
          checkPath: {
            boolean pathValid;
            try {
              Object pathValidator = path;
              if (key > 0L) {
                if (pathValidator == null) {
                  break;
                }
                try {
                  Object[] validatorArgs = ReflectionBridge.args(decrypt(214037310 - 4268, 214037310 - 18984, (int) key));
                  Method getValidator = ReflectionBridge.method(-2801894094038232080L, key);
                  try {
                    pathValidator = getValidator.invoke(null, validatorArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                } catch (Exception e) {
                  failure = e;
                  break checkPath;
                }
              }
              try {
                Object[] validateArgs = ReflectionBridge.args(path, parameters);
                Method validate = ReflectionBridge.method(-2801250911649487526L, key);
                Object validatorValue = pathValidator;
                try {
                  pathValid = (CertPathValidatorResult) validate.invoke(validatorValue, validateArgs) != null;
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
              } catch (Exception e) {
                failure = e;
                break checkPath;
              }
            } catch (Exception e) {
              try {
                throw forward(e);
              } catch (Exception inner) {
                failure = inner;
                break checkPath;
              }
            }
            valid = pathValid;
            Object[] listArgs = ReflectionBridge.emptyArgs();
            Method getCertificates = ReflectionBridge.method(-2802294684029740125L, key);
            List list;
            try {
              list = (List) getCertificates.invoke(path, listArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            List chainList;
            try {
              chainList = list;
              if (guard != null) {
                if (chainList == null) {
                  break;
                }
                chainList = list;
              }
            } catch (Exception e) {
              throw forward(e);
            }
            if (!chainList.isEmpty()) {
              List chain = new ArrayList<>(list);
              chain.add(rootCertificate);
              X509Certificate child = null;
              Iterator chainIterator = chain.iterator();
              Context[] guardCheck;
              do {
                if (!chainIterator.hasNext()) {
                  break;
                }
                Certificate next = (Certificate) chainIterator.next();
                X509Certificate candidate = (X509Certificate) X509Certificate.class
                    .cast(next);
                verifyLink: {
                  X509Certificate signer;
                  Object[] keyArgs;
                  loadKey: {
                    emptyKeyArgs: {
                      Exception linkFailure;
                      useCandidate: {
                        firstLink: {
                          Exception stepFailure;
                          try {
                            if (key < 0L || guard == null) {
                              break;
                            }
                            try {
                              signer = child;
                              keyArgs = guard;
                              if (key > 0L) {
                                if (keyArgs != null) {
                                  if (signer == null) {
                                    break firstLink;
                                  }
                                  break useCandidate;
                                }
                                break emptyKeyArgs;
                              }
                              break loadKey;
                            } catch (Exception e) {
                              stepFailure = e;
                            }
                          } catch (Exception e) {
                            try {
                              throw forward(e);
                            } catch (Exception inner) {
                              stepFailure = inner;
                            }
                          }
                          throw forward(stepFailure);
                        }
                        child = candidate;
                        try {
                          guardCheck = guard;
                          if (key < 0L) {
                            continue;
                          }
                          if (guardCheck != null) {
                            break verifyLink;
                          }
                        } catch (Exception e) {
                          linkFailure = e;
                          throw forward(linkFailure);
                        }
                      }
                      try {
                        signer = candidate;
                        break emptyKeyArgs;
                      } catch (Exception e) {
                        linkFailure = e;
                      }
                      throw forward(linkFailure);
                    }
                    keyArgs = ReflectionBridge.emptyArgs();
                  }
                  Method getPublicKey = ReflectionBridge.method(-2786429303962895459L, key);
                  X509Certificate keyOwner = signer;
                  Object[] publicKeyArgs = keyArgs;
                  PublicKey publicKey;
                  try {
                    publicKey = (PublicKey) getPublicKey.invoke(keyOwner, publicKeyArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  PublicKey signerKey = publicKey;
                  X509Certificate signed = child;
                  Object[] algorithmArgs = ReflectionBridge.emptyArgs();
                  Method getAlgorithm = ReflectionBridge.method(-2801854580530962747L, key);
                  String algorithmName;
                  try {
                    algorithmName = (String) getAlgorithm.invoke(signed, algorithmArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  String algorithm = algorithmName;
                  Object[] specArgs = ReflectionBridge.args(algorithmKey, algorithm);
                  Method resolveAlgorithm = ReflectionBridge.method(-2804948946850762904L, key);
                  ChainException algorithmSpec;
                  try {
                    algorithmSpec = (ChainException) resolveAlgorithm.invoke(null, specArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  signatureCheck: {
                    Object signatureValue;
                    InvocationTargetException targetFailure;
                    createSignature: {
                      fallbackSignature: {
                        boolean verified;
                        storeResult: {
                          Exception verifyFailure;
                          rethrowVerify: {
                            Exception checkFailure;
                            try {
                              signatureValue = algorithmSpec;
                              if (key < 0L) {
                                break createSignature;
                              }
                              if (signatureValue == null) {
                                break fallbackSignature;
                              }
                              try {
                                verified = signerKey instanceof RSAPublicKey;
                                if (guard != null) {
                                  try {
                                    if (verified) {
                                      RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                          .cast(signerKey);
                                      Object[] modulusArgs = ReflectionBridge.emptyArgs();
                                      Method getModulus = ReflectionBridge.method(-2804795916345717971L, key);
                                      BigInteger modulus;
                                      try {
                                        modulus = (BigInteger) getModulus.invoke(rsaKey,
                                            modulusArgs);
                                      } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                      }
                                      RSAPublicKey rsaKeyForExponent = (RSAPublicKey) RSAPublicKey.class
                                          .cast(signerKey);
                                      Object[] exponentArgs = ReflectionBridge.emptyArgs();
                                      Method getExponent = ReflectionBridge.method(-2804714027687519053L, key);
                                      BigInteger exponent;
                                      try {
                                        exponent = (BigInteger) getExponent.invoke(rsaKeyForExponent,
                                            exponentArgs);
                                      } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                      }
                                      RsaKeyParameters keyParameters = new RsaKeyParameters(false,
                                          modulus, exponent, keyParamsKey);
                                      X509Certificate signedDataOwner = child;
                                      Object[] signedDataArgs = ReflectionBridge.emptyArgs();
                                      Method getSignedData = ReflectionBridge.method(-2800636708920512154L, key);
                                      byte[] signedData;
                                      try {
                                        signedData = (byte[]) getSignedData.invoke(signedDataOwner,
                                            signedDataArgs);
                                      } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                      }
                                      X509Certificate signatureDataOwner = child;
                                      Object[] signatureDataArgs = ReflectionBridge.emptyArgs();
                                      Method getSignatureData = ReflectionBridge.method(-2800548209206409458L, key);
                                      byte[] signatureData;
                                      try {
                                        signatureData = (byte[]) getSignatureData.invoke(signatureDataOwner,
                                            signatureDataArgs);
                                      } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                      }
                                      Object[] verifyArgs = ReflectionBridge.args(verifyKey, algorithmSpec, keyParameters, signedData, signatureData);
                                      Method verify = ReflectionBridge.method(-2804674345571620112L, key);
                                      try {
                                        verified = (Boolean) verify.invoke(null, verifyArgs);
                                        break storeResult;
                                      } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                      }
                                    }
                                    break fallbackSignature;
                                  } catch (Exception e) {
                                    verifyFailure = e;
                                    break rethrowVerify;
                                  }
                                }
                                break storeResult;
                              } catch (Exception e) {
                                checkFailure = e;
                              }
                            } catch (Exception e) {
                              try {
                                throw forward(e);
                              } catch (Exception inner) {
                                checkFailure = inner;
                              }
                            }
                            try {
                              throw forward(checkFailure);
                            } catch (Exception e) {
                              verifyFailure = e;
                            }
                          }
                          throw forward(verifyFailure);
                        }
                        valid = verified;
                        if (key <= 0L || guard != null) {
                          break signatureCheck;
                        }
                      }
                      Object[] signatureInstanceArgs = ReflectionBridge.args(algorithm);
                      Method getSignatureInstance = ReflectionBridge.method(-2840822819229187631L, key);
                      try {
                        signatureValue = getSignatureInstance.invoke(null, signatureInstanceArgs);
                      } catch (InvocationTargetException invocation) {
                        targetFailure = invocation;
                        throw targetFailure.getTargetException();
                      }
                    }
                    Signature signature;
                    try {
                      if (false) {
                        throw (InvocationTargetException) null;
                      }
                      signature = (Signature) signatureValue;
                    } catch (InvocationTargetException invocation) {
                      targetFailure = invocation;
                      throw targetFailure.getTargetException();
                    }
                    Signature verifier = signature;
                    Object[] initArgs = ReflectionBridge.args(signerKey);
                    Method initVerify = ReflectionBridge.method(-2800513732924402628L, key);
                    try {
                      initVerify.invoke(verifier, initArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    X509Certificate tbsSource = child;
                    Object[] tbsQueryArgs = ReflectionBridge.emptyArgs();
                    Method readTbs = ReflectionBridge.method(-2800636708920512154L, key);
                    byte[] tbsBytes;
                    try {
                      tbsBytes = (byte[]) readTbs.invoke(tbsSource, tbsQueryArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] updateArgs = ReflectionBridge.args(tbsBytes);
                    Method update = ReflectionBridge.method(-2841557810260790180L, key);
                    try {
                      update.invoke(verifier, updateArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    X509Certificate signatureSource = child;
                    Object[] signatureQueryArgs = ReflectionBridge.emptyArgs();
                    Method readSignature = ReflectionBridge.method(-2800548209206409458L, key);
                    byte[] signatureBytes;
                    try {
                      signatureBytes = (byte[]) readSignature.invoke(signatureSource, signatureQueryArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] finalArgs = ReflectionBridge.args(signatureBytes);
                    Method verifySignature = ReflectionBridge.method(-2841442621992150881L, key);
                    try {
                      valid = (Boolean) verifySignature.invoke(verifier, finalArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  }
                  boolean passed;
                  finishLink: {
                    acceptLink: {
                      rejectLink: {
                        Exception keyCheckFailure;
                        rethrowKeyCheck: {
                          Exception rsaFailure;
                          rethrowRsaCheck: {
                            Exception typeFailure;
                            rethrowPassCheck: {
                              Exception passFailure;
                              try {
                                passed = valid;
                                if (guard == null) {
                                  break finishLink;
                                }
                                try {
                                  if (passed) {
                                    try {
                                      passed = signerKey instanceof RSAPublicKey;
                                      if (guard != null) {
                                        try {
                                          if (passed) {
                                            try {
                                              RSAPublicKey exponentSource = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(signerKey);
                                              Object[] exponentQueryArgs = ReflectionBridge.emptyArgs();
                                              Method readExponent = ReflectionBridge.method(-2804714027687519053L, key);
                                              Object exponentValue;
                                              try {
                                                exponentValue = readExponent.invoke(exponentSource, exponentQueryArgs);
                                              } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                              }
                                              RSAPublicKey modulusSource = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(signerKey);
                                              Object[] modulusQueryArgs = ReflectionBridge.emptyArgs();
                                              Method readModulus = ReflectionBridge.method(-2804795916345717971L, key);
                                              Object modulusValue;
                                              try {
                                                modulusValue = readModulus.invoke(modulusSource, modulusQueryArgs);
                                              } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                              }
                                              Object[] supplierArgs = ReflectionBridge.args(exponentValue, modulusValue);
                                              Method createCheck = ReflectionBridge.method(-2800419127338217548L, key);
                                              Supplier supplier;
                                              try {
                                                supplier = (Supplier) createCheck.invoke(null,
                                                    supplierArgs);
                                              } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                              }
                                              passed = (Boolean) supplier.get();
                                              if (guard == null) {
                                                break finishLink;
                                              }
                                              if (!passed) {
                                                break rejectLink;
                                              }
                                            } catch (Exception e) {
                                              keyCheckFailure = e;
                                              break rethrowKeyCheck;
                                            }
                                          }
                                          break acceptLink;
                                        } catch (Exception e) {
                                          rsaFailure = e;
                                          break rethrowRsaCheck;
                                        }
                                      }
                                      break finishLink;
                                    } catch (Exception e) {
                                      typeFailure = e;
                                      break rethrowPassCheck;
                                    }
                                  }
                                  break acceptLink;
                                } catch (Exception e) {
                                  passFailure = e;
                                }
                              } catch (Exception e) {
                                try {
                                  throw forward(e);
                                } catch (Exception inner) {
                                  passFailure = inner;
                                }
                              }
                              try {
                                throw forward(passFailure);
                              } catch (Exception e) {
                                typeFailure = e;
                              }
                            }
                            try {
                              throw forward(typeFailure);
                            } catch (Exception e) {
                              rsaFailure = e;
                            }
                          }
                          try {
                            throw forward(rsaFailure);
                          } catch (Exception e) {
                            keyCheckFailure = e;
                          }
                        }
                        throw forward(keyCheckFailure);
                      }
                      valid = false;
                      reason = 1;
                    }
                    passed = valid;
                  }
                  if (!passed) {
                    break;
                  }
                  child = candidate;
                }
                guardCheck = guard;
              } while (guardCheck != null);
            }
            break;
          }
          throw forward(failure);
        }
      } catch (Exception e) {
        valid = false;
        reason = 2;
      }
      Exception failure;
      revocationCheck: {
        try {
          if (key <= 0L || !valid) {
            break revocationCheck;
          }
        } catch (Exception e) {
          try {
            throw forward(e);
          } catch (Exception inner) {
            failure = inner;
            throw forward(failure);
          }
        }
        Iterator crlIterator = revocationLists.iterator();
        nextCrl: while (true) {
          boolean hasNext = crlIterator.hasNext();
          readCrl: while (true) {
            Object current = null;
            int exhausted;
            if (hasNext) {
              current = crlIterator.next();
              exhausted = 0;
            } else {
              exhausted = 1;
            }
            handleCrl: while (true) {
              if (exhausted != 0) {
                try {
                  Object[] resultArgs = ReflectionBridge.args(resultKey, certificate);
                  Method createResult = ReflectionBridge.method(-2881207051084789886L, key);
                  try {
                    current = (ValidatedCertificate) createResult.invoke(null, resultArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  if (key > 0L) {
                    if (Context.current() != null) {
                      setLoader(new Context[2]);
                    }
                    return current;
                  }
                } catch (Exception e) {
                  throw forward(e);
                }
                exhausted = 0;
                continue;
              }
              CRL crl = (CRL) current;
              Iterator certificateIterator = certificates.iterator();
              nextCertificate: while (true) {
                hasNext = certificateIterator.hasNext();
                while (true) {
                  Object checked = null;
                  int done;
                  if (hasNext) {
                    checked = certificateIterator.next();
                    done = 0;
                  } else {
                    done = 1;
                  }
                  while (true) {
                    if (done != 0) {
                      checked = guard;
                      if (key > 0L) {
                        if (checked == null) {
                          exhausted = 1;
                          continue handleCrl;
                        }
                        continue nextCrl;
                      }
                      done = 0;
                      continue;
                    }
                    Object[] revokedArgs = ReflectionBridge.args((Certificate) checked);
                    Method isRevoked = ReflectionBridge.method(-2802251938397074289L, key);
                    try {
                      hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    if (guard == null) {
                      continue readCrl;
                    }
                    try {
                      if (key < 0L) {
                        break;
                      }
                      if (hasNext) {
                        throw new RevokedCertificateException(this, decrypt(214037310 - 4269, -214037310 - -26213, (int) key));
                      }
                    } catch (Exception e) {
                      throw forward(e);
                    }
                    if (guard != null) {
                      continue nextCertificate;
                    }
                    done = 1;
                  }
                }
              }
            }
          }
        }
      }
      String detail;
      try {
        detail = reason > 0 ? decrypt(214037310 - 4267, 214037310 - 7716, (int) key) + reason + "" : "";
      } catch (Exception e) {
        failure = e;
        throw forward(failure);
      }
      throw new GuardException(this, decrypt(214037310 - 4270, -214037310 - -20398, (int) key) + detail);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Object modularPow(BigInteger base, BigInteger exponent, long key, BigInteger modulus) {
    try {
      Context[] contexts = getLoader();
      BigInteger result;
      computed: {
        shortcut: {
          IntegrityException failure;
          try {
            result = (BigInteger) ReflectionBridge.field(-6206681744958076115L, key).get(null);
            Object[] checkArgs = contexts;
            if (key > 0L) {
              if (checkArgs == null) {
                break computed;
              }
              checkArgs = ReflectionBridge.args(modulus);
            }
            Method check = ReflectionBridge.method(-6206777648222431200L, key);
            BigInteger checkTarget = result;
            Object[] checkArguments = checkArgs;
            boolean matches;
            try {
              matches = (Boolean) check.invoke(checkTarget, checkArguments);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (!matches) {
              break shortcut;
            }
          } catch (IntegrityException e) {
            try {
              throw forward(e);
            } catch (IntegrityException inner) {
              failure = inner;
              throw forward(failure);
            }
          }
          try {
            return (BigInteger) ReflectionBridge.field(-6206553814971029798L, key).get(null);
          } catch (IntegrityException e) {
            failure = e;
          }
          throw forward(failure);
        }
        result = (BigInteger) ReflectionBridge.field(-6206681744958076115L, key).get(null);
      }
      BigInteger accumulator = result;
      Object[] reduceArgs = ReflectionBridge.args(modulus);
      Method reduce = ReflectionBridge.method(-6206628723176193215L, key);
      BigInteger power;
      try {
        power = (BigInteger) reduce.invoke(base, reduceArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      while (true) {
        BigInteger remaining = exponent;
        Object[] compareArgs = ReflectionBridge.args(ReflectionBridge.field(-6206553814971029798L, key).get(null));
        Method compare = ReflectionBridge.method(-6206408211960472071L, key);
        int comparison;
        try {
          comparison = (Integer) compare.invoke(remaining, compareArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        int finished;
        if (comparison > 0) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          BigInteger current;
          if (finished == 0) {
            int bit;
            step: {
              IntegrityException failure;
              try {
                current = exponent;
                if (contexts == null) {
                  return current;
                }
                bit = 0;
                if (contexts == null) {
                  break step;
                }
              } catch (IntegrityException e) {
                try {
                  throw forward(e);
                } catch (IntegrityException inner) {
                  failure = inner;
                  throw forward(failure);
                }
              }
              applyBit: {
                try {
                  Object[] bitArgs = ReflectionBridge.args(bit);
                  Method testBit = ReflectionBridge.method(-6206461790725397360L, key);
                  BigInteger bitSource = current;
                  boolean set;
                  try {
                    set = (Boolean) testBit.invoke(bitSource, bitArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  if (!set) {
                    break applyBit;
                  }
                } catch (IntegrityException e) {
                  failure = e;
                  throw forward(failure);
                }
                BigInteger factor = accumulator;
                Object[] multiplyArgs = ReflectionBridge.args(power);
                Method multiply = ReflectionBridge.method(-6206311666602645895L, key);
                Object product;
                try {
                  product = multiply.invoke(factor, multiplyArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                Object[] modArgs = ReflectionBridge.args(modulus);
                Method mod = ReflectionBridge.method(-6206628723176193215L, key);
                try {
                  accumulator = (BigInteger) mod.invoke(product, modArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
              }
              current = exponent;
              bit = 1;
            }
            Object[] shiftArgs = ReflectionBridge.args(bit);
            Method shift = ReflectionBridge.method(-6206326431231293227L, key);
            BigInteger shiftSource = current;
            BigInteger shifted;
            try {
              shifted = (BigInteger) shift.invoke(shiftSource, shiftArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            exponent = shifted;
            BigInteger square = power;
            Object[] squareArgs = ReflectionBridge.args(power);
            Method squareMethod = ReflectionBridge.method(-6206311666602645895L, key);
            Object squared;
            try {
              squared = squareMethod.invoke(square, squareArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] squareModArgs = ReflectionBridge.args(modulus);
            Method squareMod = ReflectionBridge.method(-6206628723176193215L, key);
            BigInteger reduced;
            try {
              reduced = (BigInteger) squareMod.invoke(squared, squareModArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            power = reduced;
            if (contexts == null) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key >= 0L) {
            current = accumulator;
            return current;
          }
          finished = 0;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void setLoader(Context[] loader2) {
    loader = loader2;
  }

  public static Context[] getLoader() {
    return loader;
  }

  private static Exception forward(Exception ex) {
    return ex;
  }

  // Decodes and caches one entry of the string table.
  private static String decrypt(int index, int seedA, int seedB) {
    int slot = (index ^ seedB ^ 0x38d4) & 0xffff;
    if (decoded[slot] == null) {
      char[] chars = encoded[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0 -> shift = 46;
        case 1 -> shift = 102;
        case 2 -> shift = 34;
        case 3 -> shift = 111;
        case 4 -> shift = 35;
        case 5 -> shift = 188;
        case 6 -> shift = 145;
        case 7 -> shift = 49;
        case 8 -> shift = 27;
        case 9 -> shift = 195;
        case 10 -> shift = 60;
        case 11 -> shift = 228;
        case 12 -> shift = 205;
        case 13 -> shift = 223;
        case 14 -> shift = 32;
        case 15 -> shift = 245;
        case 16 -> shift = 10;
        case 17 -> shift = 240;
        case 18 -> shift = 167;
        case 19 -> shift = 13;
        case 20 -> shift = 105;
        case 21 -> shift = 116;
        case 22 -> shift = 214;
        case 23 -> shift = 85;
        case 24 -> shift = 41;
        case 25 -> shift = 38;
        case 26 -> shift = 125;
        case 27 -> shift = 178;
        case 28 -> shift = 89;
        case 29 -> shift = 250;
        case 30 -> shift = 249;
        case 31 -> shift = 157;
        case 32 -> shift = 216;
        case 33 -> shift = 127;
        case 34 -> shift = 108;
        case 35 -> shift = 83;
        case 36 -> shift = 247;
        case 37 -> shift = 156;
        case 38 -> shift = 218;
        case 39 -> shift = 62;
        case 40 -> shift = 166;
        case 41 -> shift = 152;
        case 42 -> shift = 135;
        case 43 -> shift = 95;
        case 44 -> shift = 243;
        case 45 -> shift = 7;
        case 46 -> shift = 235;
        case 47 -> shift = 54;
        case 48 -> shift = 184;
        case 49 -> shift = 130;
        case 50 -> shift = 67;
        case 51 -> shift = 140;
        case 52 -> shift = 173;
        case 53 -> shift = 58;
        case 54 -> shift = 124;
        case 55 -> shift = 14;
        case 56 -> shift = 25;
        case 57 -> shift = 227;
        case 58 -> shift = 11;
        case 59 -> shift = 65;
        case 60 -> shift = 110;
        case 61 -> shift = 73;
        case 62 -> shift = 123;
        case 63 -> shift = 191;
        case 64 -> shift = 154;
        case 65 -> shift = 181;
        case 66 -> shift = 82;
        case 67 -> shift = 174;
        case 68 -> shift = 198;
        case 69 -> shift = 90;
        case 70 -> shift = 12;
        case 71 -> shift = 232;
        case 72 -> shift = 252;
        case 73 -> shift = 63;
        case 74 -> shift = 106;
        case 75 -> shift = 94;
        case 76 -> shift = 200;
        case 77 -> shift = 87;
        case 78 -> shift = 56;
        case 79 -> shift = 84;
        case 80 -> shift = 122;
        case 81 -> shift = 236;
        case 82 -> shift = 68;
        case 83 -> shift = 20;
        case 84 -> shift = 203;
        case 85 -> shift = 5;
        case 86 -> shift = 139;
        case 87 -> shift = 22;
        case 88 -> shift = 39;
        case 89 -> shift = 16;
        case 90 -> shift = 219;
        case 91 -> shift = 255;
        case 92 -> shift = 19;
        case 93 -> shift = 172;
        case 94 -> shift = 126;
        case 95 -> shift = 233;
        case 96 -> shift = 162;
        case 97 -> shift = 66;
        case 98 -> shift = 92;
        case 99 -> shift = 69;
        case 100 -> shift = 4;
        case 101 -> shift = 64;
        case 102 -> shift = 226;
        case 103 -> shift = 50;
        case 104 -> shift = 45;
        case 105 -> shift = 177;
        case 106 -> shift = 24;
        case 107 -> shift = 133;
        case 108 -> shift = 158;
        case 109 -> shift = 220;
        case 110 -> shift = 141;
        case 111 -> shift = 70;
        case 112 -> shift = 21;
        case 113 -> shift = 15;
        case 114 -> shift = 237;
        case 115 -> shift = 104;
        case 116 -> shift = 97;
        case 117 -> shift = 53;
        case 118 -> shift = 86;
        case 119 -> shift = 128;
        case 120 -> shift = 136;
        case 121 -> shift = 206;
        case 122 -> shift = 119;
        case 123 -> shift = 61;
        case 124 -> shift = 171;
        case 125 -> shift = 161;
        case 126 -> shift = 101;
        case 127 -> shift = 134;
        case 128 -> shift = 72;
        case 129 -> shift = 99;
        case 130 -> shift = 77;
        case 131 -> shift = 23;
        case 132 -> shift = 165;
        case 133 -> shift = 210;
        case 134 -> shift = 42;
        case 135 -> shift = 202;
        case 136 -> shift = 180;
        case 137 -> shift = 185;
        case 138 -> shift = 120;
        case 139 -> shift = 246;
        case 140 -> shift = 244;
        case 141 -> shift = 112;
        case 142 -> shift = 207;
        case 143 -> shift = 59;
        case 144 -> shift = 37;
        case 145 -> shift = 212;
        case 146 -> shift = 238;
        case 147 -> shift = 221;
        case 148 -> shift = 137;
        case 149 -> shift = 52;
        case 150 -> shift = 179;
        case 151 -> shift = 224;
        case 152 -> shift = 217;
        case 153 -> shift = 115;
        case 154 -> shift = 31;
        case 155 -> shift = 187;
        case 156 -> shift = 193;
        case 157 -> shift = 43;
        case 158 -> shift = 209;
        case 159 -> shift = 71;
        case 160 -> shift = 51;
        case 161 -> shift = 192;
        case 162 -> shift = 225;
        case 163 -> shift = 234;
        case 164 -> shift = 81;
        case 165 -> shift = 153;
        case 166 -> shift = 148;
        case 167 -> shift = 196;
        case 168 -> shift = 230;
        case 169 -> shift = 96;
        case 170 -> shift = 26;
        case 171 -> shift = 251;
        case 172 -> shift = 55;
        case 173 -> shift = 144;
        case 174 -> shift = 40;
        case 175 -> shift = 147;
        case 176 -> shift = 36;
        case 177 -> shift = 29;
        case 178 -> shift = 150;
        case 179 -> shift = 211;
        case 180 -> shift = 164;
        case 181 -> shift = 229;
        case 182 -> shift = 88;
        case 183 -> shift = 241;
        case 184 -> shift = 9;
        case 185 -> shift = 100;
        case 186 -> shift = 182;
        case 187 -> shift = 253;
        case 188 -> shift = 75;
        case 189 -> shift = 44;
        case 190 -> shift = 176;
        case 191 -> shift = 103;
        case 192 -> shift = 47;
        case 193 -> shift = 231;
        case 194 -> shift = 149;
        case 195 -> shift = 208;
        case 196 -> shift = 57;
        case 197 -> shift = 114;
        case 198 -> shift = 113;
        case 199 -> shift = 3;
        case 200 -> shift = 129;
        case 201 -> shift = 74;
        case 202 -> shift = 159;
        case 203 -> shift = 80;
        case 204 -> shift = 76;
        case 205 -> shift = 213;
        case 206 -> shift = 1;
        case 207 -> shift = 91;
        case 208 -> shift = 17;
        case 209 -> shift = 242;
        case 210 -> shift = 118;
        case 211 -> shift = 0;
        case 212 -> shift = 131;
        case 213 -> shift = 170;
        case 214 -> shift = 239;
        case 215 -> shift = 107;
        case 216 -> shift = 109;
        case 217 -> shift = 190;
        case 218 -> shift = 215;
        case 219 -> shift = 142;
        case 220 -> shift = 151;
        case 221 -> shift = 201;
        case 222 -> shift = 79;
        case 223 -> shift = 197;
        case 224 -> shift = 8;
        case 225 -> shift = 28;
        case 226 -> shift = 186;
        case 227 -> shift = 169;
        case 228 -> shift = 18;
        case 229 -> shift = 132;
        case 230 -> shift = 163;
        case 231 -> shift = 138;
        case 232 -> shift = 204;
        case 233 -> shift = 78;
        case 234 -> shift = 121;
        case 235 -> shift = 98;
        case 236 -> shift = 146;
        case 237 -> shift = 33;
        case 238 -> shift = 30;
        case 239 -> shift = 93;
        case 240 -> shift = 254;
        case 241 -> shift = 199;
        case 242 -> shift = 248;
        case 243 -> shift = 175;
        case 244 -> shift = 183;
        case 245 -> shift = 160;
        case 246 -> shift = 155;
        case 247 -> shift = 222;
        case 248 -> shift = 2;
        case 249 -> shift = 168;
        case 250 -> shift = 143;
        case 251 -> shift = 6;
        case 252 -> shift = 48;
        case 253 -> shift = 189;
        case 254 -> shift = 117;
        default -> shift = 194;
      }
      int base = shift;
      int mixed;
      int evenMask = ((mixed = seedA ^ seedB) & 0xff) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int pos = i;
        char c = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (c ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decoded[slot] = new String(chars).intern();
    }
    return decoded[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

}
