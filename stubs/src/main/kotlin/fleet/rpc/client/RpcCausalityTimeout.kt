// Stand-in for fleet's RPC failure when the server's clock is not reached in time.
package fleet.rpc.client

class RpcCausalityTimeout(message: String, cause: Throwable) : RuntimeException(message, cause)
